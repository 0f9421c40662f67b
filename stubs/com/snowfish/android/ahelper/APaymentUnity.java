// Stand-in for the offline Snowfish SDK's payment helper: the user id is made once as a random
// UUID and kept in the app's preferences.
package com.snowfish.android.ahelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class APaymentUnity {
	public static String getUserId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("snowfish", Context.MODE_PRIVATE);
		String id = prefs.getString("user_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("user_id", id).commit();
		}
		return id;
	}
}
