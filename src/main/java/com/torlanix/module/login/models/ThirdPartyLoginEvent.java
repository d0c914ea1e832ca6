package com.torlanix.module.login.models;

/**
 * Posted on the event bus when the shop account (third-party) login page has signed the member
 * in, so the login screen goes on with the member login.
 */
public class ThirdPartyLoginEvent {
}
