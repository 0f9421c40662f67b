// Stand-in for the offline Snowfish SDK's entry point: this stand-in has nothing to set up.
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;

public class SFCommonSDKInterface {
	public static void onInit(Activity activity) {
	}
}
