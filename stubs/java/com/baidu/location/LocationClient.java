// Stand-in for Baidu's LocationClient: no device here; reads the position from the gitishop.location system
// property ("latitude,longitude[,city]", e.g. "30.27,120.15,杭州市"; a fix carries no city, so the city part is
// not read) and delivers one fix on the main thread.
// Without a readable property it delivers a 'no fix' result (TypeServerError, coordinates 4.9E-324).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PROPERTY = "gitishop.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is dropped, so a scan span gives no repeated fixes here as Baidu's client would,
     * and each start delivers exactly once.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        final BDLocation location = locate();
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation locate() {
        String value = System.getProperty(PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length >= 2) {
                try {
                    return new BDLocation(BDLocation.TypeGpsLocation,
                            Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                } catch (NumberFormatException ignored) {
                    // falls through to 'no fix'
                }
            }
        }
        return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE);
    }
}
