/*
 * Plain data holder for one goods entry: the owning company, product code and name, sale and
 * normal prices, two picture strings, stock, a count and a remark. It is also the element type of
 * the goodsList in both GoodsInfoEntity and SearchItemsEntity. Any field the filler skips stays
 * null, 0 or 0.0.
 */
package com.quatafen.gitishop.bean.merchant;

/**
 * One goods row, or the details of one goods.
 */
public class GoodsEntity {

    private String companyCode;
    private String companyName;
    private String productCode;
    private String productName;
    /**
     * Doubles kept as set; no relation between the two prices is enforced here.
     */
    private double appSalePrice;//售价
    private double appNormalPrice;//原价
    /**
     * Both pictures are plain strings stored and returned unchanged.
     */
    private String pic;//大图
    private String listPic;//列表图
    private int stock;//库存
    /**
     * num sits beside stock with no check between them, and both start at 0.
     */
    private int num;
    private String remark;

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

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getAppSalePrice() {
        return appSalePrice;
    }

    public void setAppSalePrice(double appSalePrice) {
        this.appSalePrice = appSalePrice;
    }

    public double getAppNormalPrice() {
        return appNormalPrice;
    }

    public void setAppNormalPrice(double appNormalPrice) {
        this.appNormalPrice = appNormalPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
