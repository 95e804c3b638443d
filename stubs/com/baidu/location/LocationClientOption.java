// Stand-in for Baidu's location SDK (a device service): the client's options, kept and not acted on.
package com.baidu.location;

import java.util.HashMap;
import java.util.Map;

public class LocationClientOption {
    /**
     * Options sit only in this map; Baidu's class hands them back through getters such as
     * getScanSpan.
     */
    final Map<String, Object> values = new HashMap<String, Object>();

    public void setOpenGps(boolean openGps) { values.put("openGps", openGps); }
    public void setCoorType(String coordType) { values.put("coordType", coordType); }
    public void setScanSpan(int scanSpan) { values.put("scanSpan", scanSpan); }
    public void setAddrType(String addrType) { values.put("addrType", addrType); }
    public void disableCache(boolean disableCache) { values.put("disableCache", disableCache); }
    public void setPriority(int priority) { values.put("priority", priority); }
    public void setServiceName(String serviceName) { values.put("serviceName", serviceName); }
    public void setPoiNumber(int poiNumber) { values.put("poiNumber", poiNumber); }
    public void setPoiExtraInfo(boolean poiExtraInfo) { values.put("poiExtraInfo", poiExtraInfo); }
}
