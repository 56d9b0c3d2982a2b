/*
 * Holds a single companyCode, which is null until it is set or parsed.
 */
package com.quatafen.gitishop.bean;

/**
 * Answer of queryDefaultCompany: the company nearest to the sent position.
 */
public class CompanyLocationrResponse {

    private String companyCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
