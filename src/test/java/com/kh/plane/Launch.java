/*
 * Boots MainActivity under Robolectric through create, start and resume, then prints each static
 * value it exposes. The getters run only after resume, so they report whatever the full launch set
 * up.
 */
package com.kh.plane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: runs MainActivity as Android would, then prints what the native game reads. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		// Each lifecycle step must run in this order; the token assertions in MainActivityTest
		// show it is settled during resume.
		Robolectric.buildActivity(MainActivity.class).create().start().resume();
		System.out.println("token: " + MainActivity.getAndroidToken());
		System.out.println("KGAME_CHANNEL: " + MainActivity.getKgameChannelId());
		System.out.println("channel: " + MainActivity.getChannelID());
		System.out.println("app id: " + MainActivity.getAppID());
		System.out.println("package: " + MainActivity.getPackageID());
		System.out.println("version: " + MainActivity.getVersionName());
		System.out.println("user id: " + MainActivity.getSdkUserId());
	}
}
