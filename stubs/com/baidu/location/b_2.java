// Stand-in for Baidu's location SDK (a device service): the listener d reports fixes to (a) and POI results (b).
package com.baidu.location;

public interface b_2 {
    void a(a_2 location);

    void b(a_2 location);
}
