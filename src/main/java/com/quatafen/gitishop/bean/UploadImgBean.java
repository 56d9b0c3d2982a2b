/*
 * Holds the fields of one picture record through plain getters and setters with no validation;
 * every field is an object type, so an unset field reads as null rather than 0 or false.
 */
package com.quatafen.gitishop.bean;

/**
 * 上传照片实体
 */
public class UploadImgBean {
    /**
     * Boxed Integer, so a missing id stays null instead of becoming 0.
     */
    private Integer id;

    private String picUrl;

    private String picType;

    private String objectCode;

    private String seq;

    /**
     * Held as a String rather than a boolean, so callers must compare text to test it.
     */
    private String isOutlink;

    private String outUrl;

    private String jumpModel;

    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String createDt;

    private String picTitle;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getObjectCode() {
        return objectCode;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getIsOutlink() {
        return isOutlink;
    }

    public void setIsOutlink(String isOutlink) {
        this.isOutlink = isOutlink;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public String getJumpModel() {
        return jumpModel;
    }

    public void setJumpModel(String jumpModel) {
        this.jumpModel = jumpModel;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }
}
