package app.core.base.module.member;

import android.app.Application;

import app.bridge.component.ComponentConfig;

/**
 * The session module NyApp loads by name: it is set up with the application, holds the member's
 * session (ShopApp.getSessionManager) and names the promotion list fragment that the side bar opens.
 */
public interface MemberModule {
    void init(Application application);

    ComponentConfig getSessionManager();

    String getPromotionListFragmentClassName();
}
