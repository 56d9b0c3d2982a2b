/*
 * Leaf of the region tree: a district name and code, with no children.
 */
package com.quatafen.gitishop.bean.area;

/**
 * One district of a city; the picker shows its name.
 */
public class DistrictListEntity {

    private String district;
    private String code;

    /**
     * The code is left out of the text, so only the name is displayed.
     */
    @Override
    public String toString() {
        return district;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
