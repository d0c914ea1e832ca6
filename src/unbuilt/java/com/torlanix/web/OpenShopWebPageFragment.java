package com.torlanix.web;

import android.os.Bundle;

import m6.JsonHelper;

import o2.ShopConfig;

import xo.UrlParams;

public class OpenShopWebPageFragment extends WebViewWithControlsFragment {

  public OpenShopWebPageFragment() {

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    // Links are not intercepted on this page, and the URL is set before super.onCreate reads it.
    this.url = "https://www.vendor.example/act/openshop/intro.html#form";
    this.shouldInterceptLinks = false;

    super.onCreate(savedInstanceState);

    // Runs after the base setup; its result is not used here.
    UrlParams.setParam(JsonHelper.getDomain(), "isDisplayHeader", "true", ShopConfig.INSTANCE.getLocale());
  }
}
