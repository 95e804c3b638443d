/*
 * Closes the link's connection when one of the three close broadcasts arrives and the link holds a
 * socket. The link thread keeps running, so the next write opens a new connection.
 */
package app.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
    final NetworkLink connection;

    CloseReceiver(NetworkLink link) {
        this.connection = link;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((NetworkLink.ACTION_CLOSE_HQ.equals(intent.getAction()) || NetworkLink.ACTION_CLOSE_TRADE.equals(intent.getAction()) || NetworkLink.ACTION_CLOSE_INFO.equals(intent.getAction())) && this.connection.socket != null) {
            this.connection.closeConnection();
        }
    }
}
