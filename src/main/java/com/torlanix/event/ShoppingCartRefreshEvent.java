package com.torlanix.event;

/**
 * Posted on the event bus after an item was added to the shopping cart, so screens that show the
 * cart reload it.
 */
public class ShoppingCartRefreshEvent {
}
