/*
 * One params object for the user queries. Phone, validation code, invite code and credentials sit
 * side by side, and all of them start null.
 */
package com.quatafen.gitishop.bean;

/**
 * Request params of the user queries.
 */
public class UserBean {

    /**
     * Public and without accessors, unlike every other field here, so it is read and written
     * directly.
     */
    public String nickName;
    private String phone;
    private String inviteCode;
    private String validateCode;
    private String userName;
    private String password;
    private String token;
    /**
     * terminalType is free text, and this class fixes no value for it.
     */
    private String terminalType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
