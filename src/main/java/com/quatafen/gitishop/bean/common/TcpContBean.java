/*
 * The header half of a request, beside the SvcCont body. Every field is a String, and none of them
 * has a default.
 */
package com.quatafen.gitishop.bean.common;

/**
 * Request header, sent under the key "TcpCont".
 */
public class TcpContBean {

    /**
     * The source system's id, password and sign are only held here; nothing in this class fills or
     * checks them.
     */
    private String srcSysID;
    private String serviceCode;
    private String srcSysPassWord;
    private String srcSysSign;
    /**
     * transactionID is free text, and nothing here makes it unique per call.
     */
    private String transactionID;

    public String getSrcSysID() {
        return srcSysID;
    }

    public void setSrcSysID(String srcSysID) {
        this.srcSysID = srcSysID;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getSrcSysPassWord() {
        return srcSysPassWord;
    }

    public void setSrcSysPassWord(String srcSysPassWord) {
        this.srcSysPassWord = srcSysPassWord;
    }

    public String getSrcSysSign() {
        return srcSysSign;
    }

    public void setSrcSysSign(String srcSysSign) {
        this.srcSysSign = srcSysSign;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
