/*
 * Plain data holder for the logged-in user: a status int, user code, token, names, phone number,
 * sex and logo, all stored as given with no checks.
 */
package com.quatafen.gitishop.bean.personal;

/**
 * The logged-in user.
 */
public class UserInfoEntity {

    /**
     * An unset int is 0, so an object never given a status reads as the 0 case in the comment
     * beside it.
     */
    private int status;//0 正常
    private String userCode;
    private String token;
    private String userName;
    private String phoneNo;
    private String nickName;
    /**
     * sex is a String, not an int, so its values are compared as text such as "0" or "1", not as
     * numbers.
     */
    private String sex;//0 女 1 男
    private String logo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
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
