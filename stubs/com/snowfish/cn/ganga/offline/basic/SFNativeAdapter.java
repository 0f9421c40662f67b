// Stand-in for the offline Snowfish SDK's adapter: it keeps the game's callback, and post hands
// an SDK result to the game through it.
package com.snowfish.cn.ganga.offline.basic;

import android.app.Activity;

public class SFNativeAdapter {
	private static SFActionCallback callback;

	public static void init(Activity activity, SFActionCallback actionCallback) {
		callback = actionCallback;
	}

	public static void post(Runnable r) {
		callback.callback(r);
	}
}
