package app.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Drops the link's socket when the network changes, so the next request connects anew. */
class ConnectivityReceiver extends BroadcastReceiver {
    final NetworkLink connection;

    ConnectivityReceiver(NetworkLink link) {
        this.connection = link;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.connection.socket != null) {
            this.connection.closeConnection();
        }
    }
}
