/*
 * Status and payload of one answer, all three kept as Strings.
 */
package com.quatafen.gitishop.bean.common;

/**
 * Result of an answer: resultCode (SUCCESS, ERRORTOKEN or another code), resultMsg, and resultData as JSON text.
 */
public class ResultBean {

    private String resultCode;
    private String resultMsg;
    /**
     * Stays raw JSON text, so turning it into a typed object is a separate parse after this one.
     */
    private String resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
