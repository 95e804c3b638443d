/*
 * Wraps a Baidu LocationClient and publishes each position it reports into AppManager's static
 * pendingTitle (latitude) and pendingContent (longitude). The constructor only creates the client
 * and registers locationListener; it does not start the client. The vibrate listener and the
 * vibrator are public fields, left null for callers to fill in.
 */
package com.zalravel.android.simple.tool;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zalravel.android.simple.app.AppManager;

public class LocationHelper {
	static public String logTag = "LocTestDemo";
	/**
	 * Created in the constructor from the given Context.
	 */
	public LocationClient locationClient = null;
	public LocationListener locationListener = new LocationListener();
	public VibrateLocationListener vibrateListener = null;
	public Vibrator vibrator;

	public LocationHelper(Context context) {
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(locationListener);
	}

	/**
	 * When the client fires this notification, the phone vibrates for 1000 ms; nothing happens
	 * while vibrator is null.
	 */
	public class VibrateLocationListener extends com.baidu.location.BDNotifyListener {
		@Override
		public void onNotify(BDLocation location, float distance) {
			if (vibrator != null) {
				vibrator.vibrate(1000);
			}
		}
	}

	/**
	 * 定位结果监听
	 */
	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null results are ignored; each result overwrites the shared pending title and
			// content with getLatitude() and getLongitude() as strings.
			if (location != null) {
				AppManager.pendingTitle =	 new StringBuilder(String.valueOf(location.getLatitude())).toString();
				AppManager.pendingContent = new StringBuilder(String.valueOf(location.getLongitude())).toString();
				System.out.println("location:"+AppManager.pendingTitle +";;;;"+AppManager.pendingContent);
				
			}
		}

		// 以下为POI结果
		@Override
		public void onReceivePoi(BDLocation location) {
			// POI results are handled like location results and overwrite the same two shared
			// fields, so whichever result arrives last wins.
			if (location != null) {
				AppManager.pendingTitle =	 new StringBuilder(String.valueOf(location.getLatitude())).toString();
				AppManager.pendingContent = new StringBuilder(String.valueOf(location.getLongitude())).toString();
				System.out.println("poiLocation:"+AppManager.pendingTitle +";;;;"+AppManager.pendingContent);
			}

		}
	}

}
