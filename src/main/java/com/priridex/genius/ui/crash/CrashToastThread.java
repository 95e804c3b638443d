package com.priridex.genius.ui.crash;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
	final ConfigStatus owner;
	CrashToastThread(ConfigStatus initOwner) {
		owner = initOwner;		
	}
	@Override
	public void run() {
		// A toast shown from a worker thread needs its own looper
		Looper.prepare();
		Toast.makeText(owner.context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_LONG).show();	
		// Keeps this thread's looper running so the queued toast can actually appear.
		Looper.loop();
	}
	
}
