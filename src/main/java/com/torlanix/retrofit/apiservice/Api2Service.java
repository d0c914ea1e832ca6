package com.torlanix.retrofit.apiservice;

/** The shop's second API host (coupons of the older coupon system). */
public interface Api2Service {
}
