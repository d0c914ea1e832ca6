package com.torlanix.data.model.openapp;

/**
 * Whether the shop's web API is "online", and the message shown while it is not.
 */
public class AppNotificationData {

    public String Status;

    public String OfflineMessage;
}
