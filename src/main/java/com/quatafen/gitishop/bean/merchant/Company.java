/*
 * Plain data holder for one company: its code, name, address, logo and a phone, all strings and
 * all null until set. It only stores and returns what it is given, with no checks on format.
 */
package com.quatafen.gitishop.bean.merchant;

/**
 * One company of queryCompany.
 */
public class Company {

    private String companyCode;
    private String companyName;
    private String companyAddress;
    private String logo;
    /**
     * Kept as given, with no format check here, unlike AppRegularUtils.isMobileNum.
     */
    private String phone1;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }
}
