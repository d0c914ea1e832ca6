/*
 * Fragment that opens a fixed shop-opening introduction page with link interception turned off,
 * then sets the isDisplayHeader cookie to true.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.ui.net.AdIdProvider;
import app.ui.radio.Navigator;

import o2.ShopConfig;

public class OpenShopWebPageFragment extends WebViewWithControlsFragment {

  public OpenShopWebPageFragment() {

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    // Fixed address; this fragment reads no arguments.
    this.url = "https://www.vendor.example/act/openshop/intro.html#form";
    // Set before super.onCreate, together with url, so the base setup sees both values.
    this.shouldInterceptLinks = false;

    super.onCreate(savedInstanceState);

    // Runs after the base setup, which turned the page header off.
    Navigator.setCookies(AdIdProvider.getDefaultCookieDomain(), "isDisplayHeader", "true", ShopConfig.getMainCookieDomain(), "/", getContext());
  }
}
