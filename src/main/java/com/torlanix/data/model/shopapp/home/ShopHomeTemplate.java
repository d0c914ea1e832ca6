package com.torlanix.data.model.shopapp.home;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page template of the shop's theme: the components of the home page, in order.
 */
public class ShopHomeTemplate {

    public List<ShopHomeTemplateComponent> ComponentList = new ArrayList<>();
}
