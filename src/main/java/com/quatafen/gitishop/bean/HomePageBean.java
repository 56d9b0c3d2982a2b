/*
 * Carries only the page index, kept as a String rather than a number.
 */
package com.quatafen.gitishop.bean;

/**
 * Request params of the home page queries.
 */
public class HomePageBean {

    private String pageIndex;

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
