/*
 * Plain data holder for a version check answer: a version number string and a download URL string,
 * both null until set.
 */
package com.quatafen.gitishop.model;

/**
 * Answer of queryAppVersion.
 */
public class UpdateBean {

    private String versionNo;
    private String downloadUrl;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
