/*
 * One class serves both directions: a request sets params, and an answer fills result.
 */
package com.quatafen.gitishop.bean.common;

/**
 * Request body element (params) and answer body (result: the ResultBean JSON as a string), under the key "SvcCont".
 */
public class SvcContBean {

    /**
     * Typed Object, so any params bean fits, and fastjson writes out the fields of its runtime
     * class.
     */
    private Object params;
    private String result;

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
