/*
 * Runs a game activity that loads two native libraries, connects the payment SDK to the GL view,
 * and offers static getters that read manifest metadata and package details through the shared
 * mContext. Those getters dereference mContext, which is only set at the end of onCreate, so they
 * work only after that point. On the first resume, a device token is built and cached in the
 * static m_szUniqueID, which getAndroidToken returns.
 */
package com.kh.plane;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.WindowManager;

import com.snowfish.android.ahelper.APaymentUnity;
import com.snowfish.android.framework.game.BaseGameActivity;
import com.snowfish.cn.ganga.offline.basic.SFActionCallback;
import com.snowfish.cn.ganga.offline.basic.SFNativeAdapter;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MainActivity extends BaseGameActivity 
{
	static {
		// The libraries load in the class initializer, before any instance exists, with
		// sfunityoffline loaded ahead of plane.
		System.loadLibrary("sfunityoffline");
		System.loadLibrary("plane");
	}
	  
	public static Activity mContext;
	public static String IMEI = "GETNULL";	
	/**
	 * An empty value means the token has not been computed yet, which is the condition onResume
	 * checks.
	 */
	public static String m_szUniqueID = ""; 


	/**
	 * The result is the device id, then "35" plus thirteen digits, then ANDROID_ID, hashed with
	 * MD5 and written as 32 hex characters, followed by the package name and uppercased. It
	 * appends to m_szUniqueID instead of replacing it, so it must run only while that field is
	 * empty.
	 */
	public String calcAndroidToken() 
	{
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// Each digit is a Build field's length mod 10, so a BOARD of length 12 contributes 2.
		String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
				+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
		String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		String longId = deviceId + devIdShort + androidId;
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(longId.getBytes(), 0, longId.length());
		byte md5Data[] = m.digest();

		for (int i = 0; i < md5Data.length; i++) {
			int b = (0xFF & md5Data[i]);
			// Bytes below 16 get a leading zero, so 0x0A becomes "0a" and every byte yields two
			// hex digits.
			if (b <= 0xF) {
				m_szUniqueID += "0";
			}
			m_szUniqueID += Integer.toHexString(b);
		}
		m_szUniqueID +=getPackageID();
		m_szUniqueID = m_szUniqueID.toUpperCase(Locale.ENGLISH);
		return m_szUniqueID;
	}

	public static String getAndroidToken() {
		return m_szUniqueID;
	}

	public static int getKgameChannelId() {
		int value = 0;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			// If the key is absent, getInt gives 0, which is also the value returned when the
			// package lookup fails.
			value = appInfo.metaData.getInt("KGAME_CHANNEL");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getChannelID() {
		System.out.println("getChannelID");
		String value = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString("com.snowfish.channel");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getPackageID() {
		return mContext.getPackageName();
	}

	public static String getVersionName() {
		String value = "0";
		try {
			value = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return value;
	}

	public static String getAppID() {
		String value = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString("com.snowfish.appid");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String getSdkUserId() {
		return "" + APaymentUnity.getUserId(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("activity", "~~ onCreate");
		super.onCreate(savedInstanceState);
		SFCommonSDKInterface.onInit(this);
		SFNativeAdapter.init(this, new SFActionCallback() {

			public void callback(Runnable r) {
				// SDK callbacks are queued onto the GL view's render thread so they run alongside
				// the renderer.
				mGLView.queueEvent(r);
			}
		});
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕
	
		mContext = this;
		Log.e("activity", "~~ onEnd");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}
	
	@Override
	protected void onDestroy() 
	{
		Log.e("activity", "++ onDestory");
		super.onDestroy();
		// The process ends right after teardown, so static fields such as mContext and
		// m_szUniqueID start fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid()); // 释放进程
		System.exit(0);
		Log.e("activity", "-- onDestory");
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		Log.e("activity", "-- onPause");
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}

	@Override
	protected void onResume() 
	{
		// This runs once per process on the first resume, after onCreate has set mContext, which
		// getPackageID needs.
		if (TextUtils.isEmpty(m_szUniqueID))
		{
			calcAndroidToken();
		}
		super.onResume();
		Log.e("activity", "-- onResume");
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	
}
