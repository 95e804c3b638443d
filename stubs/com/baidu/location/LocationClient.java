// Stand-in for Baidu's location SDK (a device service): the location client. The host has no location
// service, so a started client reports no fix; start, stop and the options are kept.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }
}
