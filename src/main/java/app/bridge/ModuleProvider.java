/*
 * Gives access to the app's pluggable modules. Every module getter may return null, so callers
 * must check before use. Unless overridden, the coupon store comes from a static field.
 */
package app.bridge;

import androidx.annotation.Nullable;

import app.bridge.component.ComponentModule;
import app.bridge.feature.FeatureModule;
import app.bridge.init.InitModule;
import app.bridge.named.NamedModule;
import app.core.base.module.member.MemberModule;
import app.bridge.theme.ThemedModule;
import app.resources.CouponFilter;
import app.resources.CouponStore;

public interface ModuleProvider {

    @Nullable
    InitModule getInitModule();

    @Nullable
    MemberModule getSessionModule();

    @Nullable
    NamedModule getConfigModule();

    @Nullable
    ComponentModule getComponentModule();

    @Nullable
    FeatureModule getFeatureModule();

    @Nullable
    ThemedModule getThemeModule();

    /** The coupon part's screens, held by its coupon rules. */
    default CouponStore getCouponStore() {
        // Implementations that don't override this share the one static store held in
        // CouponFilter.
        return CouponFilter.couponStore;
    }

}
