package com.torlanix.base.facebook.model;

/**
 * A fan page's posts as the Facebook Graph API returns them.
 */
public class FBContainer {
}
