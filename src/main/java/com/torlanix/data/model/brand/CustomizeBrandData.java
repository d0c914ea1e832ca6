package com.torlanix.data.model.brand;

/**
 * The shop's own member links and outer point link.
 */
public class CustomizeBrandData {

    public CustomizeBrandSetting OuterUserPoint;

    public CustomizeBrandSetting VipMemberCustomLinkGroup01;

    public CustomizeBrandSetting VipMemberCustomLinkGroup02;
}
