package com.torlanix.data.model.cytero;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-coupons shared per shop, as kept in the preferences.
 */
public final class CyteRoShopCyteRoList {
    public List<CyteRoShopCyteRo> ShopCyteRoList = new ArrayList<>();
}
