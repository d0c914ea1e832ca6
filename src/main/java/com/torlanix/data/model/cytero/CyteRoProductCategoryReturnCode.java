package com.torlanix.data.model.cytero;

import com.torlanix.data.model.category.Category;

import java.util.List;

/**
 * The answer of the e-coupon product category call.
 */
public class CyteRoProductCategoryReturnCode {

    private String ReturnCode;
    private List<Category> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<Category> getCategoryList() {
        return Data;
    }

}
