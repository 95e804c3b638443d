// Stand-in for Baidu's location SDK (a device service): the location client. The host has no location
// service, so a started client reports no fix; start, stop and the options are kept.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d {
    final List<b_2> listeners = new ArrayList<b_2>();
    f option;
    private boolean started;

    public d(Context context) {
    }

    /** registerLocationListener */
    public void b(b_2 listener) {
        listeners.add(listener);
    }

    /** setLocOption */
    public void a(f option) {
        this.option = option;
    }

    /** start */
    public void i() {
        started = true;
    }

    /** isStarted */
    public boolean f() {
        return started;
    }

    /** stop */
    public void j() {
        started = false;
    }
}
