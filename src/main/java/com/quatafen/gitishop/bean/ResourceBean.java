/*
 * Holds the one resourcePath string, which is null until it is set or parsed.
 */
package com.quatafen.gitishop.bean;

/**
 * Answer of getResourcePath.
 */
public class ResourceBean {

    private String resourcePath;

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }
}
