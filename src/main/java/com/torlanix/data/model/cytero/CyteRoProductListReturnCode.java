/*
 * Gson fills the private fields by reflection, and the getters only return them. The products sit
 * one level down, under Data and then ProductList, and either level may be null when its key is
 * missing. The fields of Product use lowercase keys.
 */
package com.torlanix.data.model.cytero;

import java.math.BigDecimal;
import java.util.List;

/**
 * The answer of the e-coupon product list call: the products the coupon applies to.
 */
public class CyteRoProductListReturnCode {

    private String ReturnCode;
    private ProductData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ProductData getData() {
        return Data;
    }

    public static class ProductData {
        private List<Product> ProductList;

        public List<Product> getProductList() {
            return ProductList;
        }
    }

    public static class Product {
        public int salePageId;
        public String title;
        public BigDecimal price;
        public BigDecimal suggestPrice;
        public String picUrl;
        public List<String> picList;
        public boolean isSoldOut;
    }
}
