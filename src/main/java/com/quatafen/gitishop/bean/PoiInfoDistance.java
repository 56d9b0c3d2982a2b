/*
 * Adds one distance value to the POI record of the Baidu map SDK. It keeps that value across
 * parceling by writing it after the parent's fields.
 */
package com.quatafen.gitishop.bean;

import android.os.Parcel;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * A place found by the POI search, with its distance from the current position in metres.
 * Parcelable, so the picked place goes back to the caller in an Intent.
 */
public class PoiInfoDistance extends PoiInfo {

    /**
     * Zero until setDis runs.
     */
    private double dis;

    public PoiInfoDistance() {
    }

    /**
     * dis must be read after super has read the parent's fields, the same order writeToParcel
     * writes them; reversing either side shifts every later value.
     */
    protected PoiInfoDistance(Parcel in) {
        super(in);
        dis = in.readDouble();
    }

    public static final Creator<PoiInfoDistance> CREATOR = new Creator<PoiInfoDistance>() {
        @Override
        public PoiInfoDistance createFromParcel(Parcel in) {
            return new PoiInfoDistance(in);
        }

        @Override
        public PoiInfoDistance[] newArray(int size) {
            return new PoiInfoDistance[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(dis);
    }

    public double getDis() {
        return dis;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }
}
