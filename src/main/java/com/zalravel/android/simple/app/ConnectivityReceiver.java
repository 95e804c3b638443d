/*
 * Listens for connectivity-change broadcasts and compares the holder's current network key with
 * the stored one. On a change it stores the new key and tries openConnection, falling back to
 * reopenConnection when that returns false or throws.
 */
package com.zalravel.android.simple.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
    final ConnectionHolder holder;

    ConnectivityReceiver(ConnectionHolder connectionHolder) {
        this.holder = connectionHolder;
    }

    public void onReceive(Context context, Intent intent) {
    	if(android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
    		String nNetID=this.holder.currentNetworkKey();
    		// Only a differing key triggers a reconnect, so repeated broadcasts for the same
    		// network do nothing.
    		if (!this.holder.networkKey.equals(nNetID))
			{
				 this.holder.networkKey=nNetID;
				 
				boolean bConn=false;
				try {
					bConn=this.holder.openConnection("onCreate()");
				}
				catch (Exception exc)
				{
					
				}
				if (!bConn) {
					this.holder.reopenConnection("onCreate()");
				}
			}
    	}
    }
}
