package com.torlanix.data.model.shopapp.home;

/**
 * One component of the home page: its name (which kind of section it is) and the code of the
 * layout template that fills it.
 */
public class ShopHomeTemplateComponent {

    public String ComponentName;

    public String AdCode;
}
