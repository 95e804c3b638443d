/*
 * Turns accelerometer readings into shake events. The constructor registers with the sensor
 * service, and each sample at least 100 ms after the last accepted one is compared with that one.
 * A fast enough change calls the ShakeListener.
 */
package com.priridex.genius.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
	/**
	 * Compared against the speed from onSensorChanged, which is the change magnitude per
	 * millisecond scaled by 10000.
	 */
	private static final int SHAKE_THRESHOLD = 3700;	// 加速度指数
	// 最小的间隔时间（如果求出的时间间隔小于这个值，就不进行特征值的比对）
	private static final int MIN_INTERVAL_MS = 100;

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Context context;
	private ShakeListener listener;

	public ShakeDetector(Context context) {
		this.context = context;
		register();
	}

	public void register() {
		sensorManager = (SensorManager) this.context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer nothing is registered, and no shake is ever reported.
		if (accelerometer != null)
			sensorManager.registerListener(ShakeDetector.this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
	}

	public void unregister() {
		sensorManager.unregisterListener(ShakeDetector.this);
	}

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastTime;

	@Override
	public void onSensorChanged(SensorEvent event) {
		long curTime = System.currentTimeMillis();
		long interval = curTime - lastTime;
		if (interval < MIN_INTERVAL_MS)
			return;
		this.lastTime = curTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - this.lastX;
		float deltaY = y - this.lastY;
		float deltaZ = z - this.lastZ;
		this.lastX = x;
		this.lastY = y;
		this.lastZ = z;
		// A change of (24, 32, 0) over 100 ms gives 40 / 100 * 10000 = 4000, which reaches 3700,
		// so a shake fires; a change of magnitude 5 gives only 500.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ interval * 10000;
		if (speed >= SHAKE_THRESHOLD) {
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 摇动
	 */
	public interface ShakeListener {
		void onShake();
	}
}
