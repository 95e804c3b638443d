package com.zalravel.android.simple.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import com.zalravel.android.simple.base.ConnectState;

/**
 * The message service: it keeps the server links open while the app runs, opening them again
 * when the network changes, and holds the page container push messages are shown in.
 */
public class ConnectionHolder extends Service {
	public static boolean running;
	private static ConnectionHolder current;
	private static PageContainer pageContainer;

	public ConnectState connectState = ConnectState.TConnectNone;
	public String networkKey = "";
	private ConnectivityReceiver receiver;
	private final Handler handler = new Handler();

	/** The container push messages open their pages in. */
	public static void attachPage(PageContainer container) {
		pageContainer = container;
	}

	public static void attach(PageContainer container) {
		attachPage(container);
	}

	public static PageContainer getPageContainer() {
		return pageContainer;
	}

	public static PageContainer getPushHandler() {
		return pageContainer;
	}

	public static ConnectionHolder getInstance() {
		return current;
	}

	public static ConnectionHolder getCurrent() {
		return current;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		current = this;
		running = true;
		networkKey = currentNetworkKey();
		receiver = new ConnectivityReceiver(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		new FirstHeartThread(this).start();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		running = false;
		current = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** The quote server the links talk to. */
	public String getServerAddress() {
		return AppUtil2.hqLink == null ? "" : AppUtil2.hqLink.getEndpoint();
	}

	/** The kind of the active network ("" without one): a change means the links must reconnect. */
	public String currentNetworkKey() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	/** Opens the links when they are not open; false when there is no network. */
	public boolean openConnection(String reason) {
		if (AppUtil2.isEmpty(currentNetworkKey())) {
			connectState = ConnectState.TConnectFail;
			return false;
		}
		if (AppUtil2.hqLink == null && AppManager.brokerConfig != null)
			AppManager.getInstance().loadAddressConfig();
		connectState = ConnectState.TConnectOpen;
		return true;
	}

	/** Closes the links and tries again in five seconds. */
	public void reopenConnection(String reason) {
		connectState = ConnectState.TConnectReconn;
		AppManager.getInstance().closeLinks(-1);
		handler.postDelayed(new DelayedTaskRunnable(this), 5000);
	}

	public void processPending() {
		if (!openConnection("retry"))
			handler.postDelayed(new DelayedTaskRunnable(this), 5000);
	}
}
