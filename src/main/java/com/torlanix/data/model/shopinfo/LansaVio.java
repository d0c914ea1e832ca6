package com.torlanix.data.model.shopinfo;

/**
 * The shop's introduction as the main page reads it: its name and its online CRM code.
 */
public class LansaVio {

    public ShopIntroduce ShopIntroduceEntity;

    public LansaVio(ShopIntroduce shopIntroduceEntity) {
        this.ShopIntroduceEntity = shopIntroduceEntity;
    }

    public static class ShopIntroduce {
        public String ShopName;
        public String OnlineCRMCode;

        public ShopIntroduce(String shopName, String onlineCRMCode) {
            this.ShopName = shopName;
            this.OnlineCRMCode = onlineCRMCode;
        }
    }
}
