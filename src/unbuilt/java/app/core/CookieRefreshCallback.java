/*
 * When started, rebuilds the shared Cookie header on ShopApp from the application, so later
 * requests send the rebuilt value.
 */
package app.core;

import app.bridge.ModuleStarter;
import app.ui.radio.Navigator;

public class CookieRefreshCallback implements ModuleStarter {
  public final ShopApp shopApp;

  public CookieRefreshCallback(ShopApp shopApp) {
    this.shopApp = shopApp;
  }

  @Override
  public void start() {
    shopApp.cookie = Navigator.buildCookieHeader(ShopApp.application);
  }
}
