/*
 * Starts with an empty list, so a missing key leaves no coupons.
 */
package com.torlanix.data.model.cytero;

import java.util.ArrayList;
import java.util.List;

/**
 * One shop's e-coupons.
 */
public final class CyteRoShopCyteRo {
    public List<CyteRoDetail> CyteRoList = new ArrayList<>();
}
