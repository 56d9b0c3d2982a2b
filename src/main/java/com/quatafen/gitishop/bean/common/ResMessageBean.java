/*
 * Top-level object of a server answer, mapped by fastjson.
 */
package com.quatafen.gitishop.bean.common;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An answer of the server: {"SvcCont": {"result": "<ResultBean JSON>"}}.
 */
public class ResMessageBean {

    /**
     * The annotation maps the JSON key SvcCont to this field, whose Java name differs from it.
     */
    @JSONField(name = "SvcCont")
    private SvcContBean svcContBean;

    public SvcContBean getSvcContBean() {
        return svcContBean;
    }

    public void setSvcContBean(SvcContBean svcContBean) {
        this.svcContBean = svcContBean;
    }
}
