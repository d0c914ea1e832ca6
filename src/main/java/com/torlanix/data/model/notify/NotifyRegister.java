package com.torlanix.data.model.notify;

/**
 * The device registration for push notifications: the device, shop, platform, push token and app
 * version.
 */
public class NotifyRegister {

    public String UDID;

    public int ShopID;

    public String PlatformID;

    public String token;

    public String AdvertisingId;

    public String appVer;
}
