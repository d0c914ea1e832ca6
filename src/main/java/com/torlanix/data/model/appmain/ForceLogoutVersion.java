package com.torlanix.data.model.appmain;

/**
 * An app version whose users are logged out, with the message shown to them.
 */
public class ForceLogoutVersion {

    public String Version;

    public String Message;
}
