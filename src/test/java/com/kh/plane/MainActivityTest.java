/*
 * Drives MainActivity through its lifecycle under Robolectric and checks what it exposes: the
 * window flag and static context set at launch, SDK results run on the GL thread, the device token
 * hash, manifest-derived channel and app values, and the SDK user id. The getters are static, so
 * state from an earlier launch can carry into a later test. The token test clears m_szUniqueID
 * first so its token is computed afresh.
 */
package com.kh.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.snowfish.cn.ganga.offline.basic.SFNativeAdapter;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
	}

	@Test
	public void launchKeepsScreenOnAndSetsContext() {
		MainActivity activity = launch();
		assertSame(activity, MainActivity.mContext);
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void sdkResultRunsOnGlThread() throws Exception {
		launch();
		// The latch bounds the wait: if the Runnable never runs, await returns false after 10
		// seconds and the test fails instead of hanging. The array lets the lambda hand back the
		// thread, since captured locals must be effectively final.
		CountDownLatch ran = new CountDownLatch(1);
		Thread[] runner = new Thread[1];
		SFNativeAdapter.post(() -> {
			runner[0] = Thread.currentThread();
			ran.countDown();
		});
		assertTrue(ran.await(10, TimeUnit.SECONDS));
		assertNotEquals(Thread.currentThread(), runner[0]);
		// GLSurfaceView names its render thread starting with "GLThread", so this shows the result
		// was queued on the activity's GL view.
		assertTrue(runner[0].getName().startsWith("GLThread"));
	}

	@Test
	public void tokenHashesDeviceBuildAndAndroidIds() throws Exception {
		MainActivity.m_szUniqueID = "";
		// Stops before resume so the device id and ANDROID_ID can be set first; the token is built
		// at resume.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
		MainActivity activity = controller.get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		controller.resume();

		StringBuilder longId = new StringBuilder("86123456789012335");
		// The expected id is the device-id string, then one digit per Build field, then
		// ANDROID_ID.
		for (String field : new String[] {Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.DEVICE, Build.DISPLAY,
				Build.HOST, Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER}) {
			// Only the last digit of each length counts: a 13-character field adds "3".
			longId.append(field.length() % 10);
		}
		longId.append("9774d56d682e549c");
		byte[] md5 = MessageDigest.getInstance("MD5").digest(longId.toString().getBytes());
		// BigInteger(1, ...) reads the digest as positive, and %032X pads it to 32 uppercase hex
		// digits, so leading zero bytes keep their width.
		String expected = String.format("%032X", new BigInteger(1, md5)) + "COM.GAME.PLANE.PUSH";
		assertEquals(expected, MainActivity.getAndroidToken());

		// Pausing and resuming again must give the same token, so it is kept rather than rebuilt
		// on every resume.
		controller.pause().resume();
		assertEquals(expected, MainActivity.getAndroidToken());
	}

	@Test
	public void channelAndAppInfoComeFromManifest() {
		MainActivity activity = launch();
		assertEquals(1001, MainActivity.getKgameChannelId());
		assertEquals("sf_local", MainActivity.getChannelID());
		assertEquals("app_local", MainActivity.getAppID());
		assertEquals("com.game.plane.push", MainActivity.getPackageID());
		assertEquals("1.0", MainActivity.getVersionName());

		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.game.plane.push")
				.applicationInfo.metaData.remove("KGAME_CHANNEL");
		assertEquals(0, MainActivity.getKgameChannelId());
	}

	@Test
	public void sdkUserIdIsTheOneTheSdkKeeps() {
		MainActivity activity = launch();
		// commit writes synchronously, so the value is stored before the getter reads it.
		activity.getSharedPreferences("snowfish", Context.MODE_PRIVATE).edit().putString("user_id", "u-42").commit();
		assertEquals("u-42", MainActivity.getSdkUserId());
	}
}
