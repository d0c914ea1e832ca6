package com.torlanix.data.model.brivanor;

/**
 * How many of the member's orders wait at each shipping step; the dashboard that shows them is
 * not in the build yet, so no count is read.
 */
public class ShippingStatusData {
}
