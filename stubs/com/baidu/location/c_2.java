// Stand-in for Baidu's location SDK (a device service): a listener told when a fix comes near a point.
package com.baidu.location;

public abstract class c_2 {
    public abstract void a(a_2 location, float distance);
}
