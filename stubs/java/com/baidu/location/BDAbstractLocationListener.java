// Stand-in for Baidu's location listener: receives the fixes a LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
