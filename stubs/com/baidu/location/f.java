// Stand-in for Baidu's location SDK (a device service): the client's options, kept and not acted on.
package com.baidu.location;

import java.util.HashMap;
import java.util.Map;

public class f {
    final Map<String, Object> values = new HashMap<String, Object>();

    public void a(boolean openGps) { values.put("openGps", openGps); }
    public void a(String coordType) { values.put("coordType", coordType); }
    public void a(int scanSpan) { values.put("scanSpan", scanSpan); }
    public void b(String addrType) { values.put("addrType", addrType); }
    public void c(boolean disableCache) { values.put("disableCache", disableCache); }
    public void c(int priority) { values.put("priority", priority); }
    public void d(String serviceName) { values.put("serviceName", serviceName); }
    public void d(int poiNumber) { values.put("poiNumber", poiNumber); }
    public void d(boolean poiExtraInfo) { values.put("poiExtraInfo", poiExtraInfo); }
}
