/*
 * Registers the coupon feature. It keeps a process-wide instance, builds the coupon component on
 * init, and reports the list activity, helper object and list fragment tag to the feature system.
 */
package app.resources;

import android.app.Application;

import androidx.annotation.NonNull;

import app.bridge.ModuleProvider;
import app.bridge.component.ComponentConfig;
import app.bridge.feature.CouponHelper;
import app.bridge.feature.FeatureModule;
import app.core.ShopApp;
import com.torlanix.module.coupon.ui.list.CouponListActivity;
import app.resources.component.CouponComponentImpl;
import app.resources.component.CouponComponentModule;
import app.ui.radio.CoroutineUtils;
import coupon.list.CouponListFragment;

public class CouponModule implements FeatureModule {

  public static CouponModule instance;

  public ModuleProvider application;

  public CouponComponentImpl component;

  public CouponModule() {
    // Each construction replaces the static instance, so getInstance returns the most recently
    // created module.
    instance = this;
  }

  public static CouponModule getInstance() {
    // When no module exists yet, this asks the shop API for its feature module and returns
    // whatever instance that leaves, which may still be null.
    if (instance == null) {
      ShopApp.shopApi.getFeatureModule();
    }
    return instance;
  }

  @Override
  public void init(Application application) {
    // The application must implement ModuleProvider, or the cast throws ClassCastException;
    // component stays null until this method runs.
    this.application = (ModuleProvider)application;
    ComponentConfig config = this.application.getComponentModule().getComponentConfig();
    if (config == null) {
      throw null;
    }
    CoroutineUtils.checkBuilderRequirement(config, ComponentConfig.class);
    component = new CouponComponentImpl(new CouponComponentModule(), config, null);
  }

  @NonNull
  @Override
  public Class getTargetClass() {
    return CouponListActivity.class;
  }

  @NonNull
  @Override
  public CouponHelper getResult() {
    return CouponFilter.INSTANCE;
  }

  @Override
  public String getTag() {
    return CouponListFragment.class.getName();
  }
}
