/*
 * Tab data for the FlycoTabLayout library: holds one title set in the constructor and returns it
 * from getTabTitle.
 */
package com.quatafen.gitishop.bean.personal;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the orders screen: its title.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
