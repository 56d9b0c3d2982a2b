// Stand-in for FlycoTabLayout's tab entry: the title one tab of the stand-in CommonTabLayout shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    /**
     * Title only, while FlycoTabLayout's interface also asks for selected and unselected icons.
     */
    String getTabTitle();
}
