/*
 * Plain data holder for one page of orders: the page count and a list of AppOrder. The list is
 * null until set and is kept as the same list object, not a copy.
 */
package com.quatafen.gitishop.bean.order;

import com.quatafen.gitishop.bean.merchant.AppOrder;
import java.util.List;

/**
 * One page of orders.
 */
public class PersonalOrderEntity {

    private int totalPage;
    private List<AppOrder> resultList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<AppOrder> getResultList() {
        return resultList;
    }

    public void setResultList(List<AppOrder> resultList) {
        this.resultList = resultList;
    }
}
