package com.torlanix.module.login.models;

/**
 * Posted on the event bus when a member has logged in (or registered), before the login screen
 * goes on to the content it was opened for.
 */
public class ContentDirectToEvent {
}
