// Stand-in for Baidu's LocationClientOption: the settings of a device fix. There is no device here, so the
// stand-in LocationClient reads none of them.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int millis) {
    }

    public void setScanSpan(int millis) {
    }
}
