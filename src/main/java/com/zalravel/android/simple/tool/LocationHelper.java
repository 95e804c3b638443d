package com.zalravel.android.simple.tool;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.a_2;
import com.baidu.location.b_2;
import com.baidu.location.d;
import com.zalravel.android.simple.app.AppManager;

/**
 * Registers locationListener with the client at construction, so results arrive without further
 * setup.
 */
public class LocationHelper {
	static public String logTag = "LocTestDemo";
	public d locationClient = null;
	public LocationListener locationListener = new LocationListener();
	public VibrateLocationListener vibrateListener = null;
	public Vibrator vibrator;

	public LocationHelper(Context context) {
		locationClient = new d(context);
		locationClient.b(locationListener);
	}

	/**
	 * Vibrates for one second per callback, and only once vibrator has been assigned.
	 */
	public class VibrateLocationListener extends com.baidu.location.c_2 {
		@Override
		public void a(a_2 location, float distance) {
			if (vibrator != null) {
				vibrator.vibrate(1000);
			}
		}
	}

	/**
	 * 定位结果监听
	 */
	public class LocationListener implements b_2 {

		@Override
		public void a(a_2 location) {
			// Null results are ignored; each result overwrites the shared pending title and
			// content with e() and d() as strings.
			if (location != null) {
				AppManager.pendingTitle =	 new StringBuilder(String.valueOf(location.e())).toString();
				AppManager.pendingContent = new StringBuilder(String.valueOf(location.d())).toString();
				System.out.println("location:"+AppManager.pendingTitle +";;;;"+AppManager.pendingContent);
				
			}
		}

		// 以下为POI结果
		@Override
		public void b(a_2 location) {
			// POI results update the same shared fields as plain results, so the latest of either
			// wins.
			if (location != null) {
				AppManager.pendingTitle =	 new StringBuilder(String.valueOf(location.e())).toString();
				AppManager.pendingContent = new StringBuilder(String.valueOf(location.d())).toString();
				System.out.println("poiLocation:"+AppManager.pendingTitle +";;;;"+AppManager.pendingContent);
			}

		}
	}

}
