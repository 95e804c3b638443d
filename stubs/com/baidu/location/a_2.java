// Stand-in for Baidu's location SDK (a device service; its shrunk names as the app calls them): one fix.
// d() and e() are the two coordinates the app keeps.
package com.baidu.location;

public class a_2 {
    private final double latitude;
    private final double longitude;

    public a_2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double d() {
        return longitude;
    }

    public double e() {
        return latitude;
    }
}
