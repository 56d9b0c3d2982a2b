/*
 * Plain data holder with two strings, a phone and a description, each null until set and returned
 * unchanged by its getter.
 */
package com.quatafen.gitishop.bean.order;

/**
 * Answer of queryScoreSetting.
 */
public class IntegralEntity {

    private String phone;
    private String description;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
