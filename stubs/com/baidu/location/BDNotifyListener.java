// Stand-in for Baidu's location SDK (a device service): a listener told when a fix comes near a point.
package com.baidu.location;

public abstract class BDNotifyListener {
    public abstract void onNotify(BDLocation location, float distance);
}
