/*
 * Plain data holder for one category row: its code, name, logo and a checked flag, with getters
 * and setters only.
 */
package com.quatafen.gitishop.bean.merchant;

/**
 * One row of a store's category list.
 */
public class CategoryEntity {

    private String categoryCode;
    private String name;
    private String logo;
    /**
     * False by default, so a freshly filled row stays unselected until setChecked(true) is called.
     */
    private boolean checked;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
