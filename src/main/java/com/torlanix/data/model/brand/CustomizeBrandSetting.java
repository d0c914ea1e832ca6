package com.torlanix.data.model.brand;

/**
 * A link the shop adds: its text and url.
 */
public class CustomizeBrandSetting {

    public String DisplayText;

    public String Url;
}
