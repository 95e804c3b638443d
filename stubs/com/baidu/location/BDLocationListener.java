// Stand-in for Baidu's location SDK (a device service): the listener LocationClient reports fixes and POI results to.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
