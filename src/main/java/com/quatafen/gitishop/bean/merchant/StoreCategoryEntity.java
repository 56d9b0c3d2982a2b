/*
 * Plain data holder for one product class: the company code it belongs to plus the class code and
 * name, all strings and null until set.
 */
package com.quatafen.gitishop.bean.merchant;

/**
 * One product class of a company (queryProductClass).
 */
public class StoreCategoryEntity {

    private String companyCode;
    /**
     * Stored as given, with no lookup or check against companyCode here.
     */
    private String productClassCode;
    private String productClassName;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getProductClassCode() {
        return productClassCode;
    }

    public void setProductClassCode(String productClassCode) {
        this.productClassCode = productClassCode;
    }

    public String getProductClassName() {
        return productClassName;
    }

    public void setProductClassName(String productClassName) {
        this.productClassName = productClassName;
    }
}
