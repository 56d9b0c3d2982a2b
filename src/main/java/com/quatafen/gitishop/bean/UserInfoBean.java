/*
 * Holds the editable profile fields of one user, keyed by userCode. Each field is a String that
 * starts null.
 */
package com.quatafen.gitishop.bean;

/**
 * Request params of the user info queries.
 */
public class UserInfoBean {

    private String userCode;
    private String nickName;
    /**
     * Sex is text, not an enum, so any value is passed on unchecked.
     */
    private String sex;
    private String logo;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
