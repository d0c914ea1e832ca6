package app.bridge.session;

import android.app.Application;

import app.bridge.component.ComponentConfig;

/**
 * The member session module, loaded by name at start: it is set up with the Application and
 * hands out the session manager that knows whether a member is logged in, and names the promotion
 * list fragment that the side bar opens.
 */
public interface SessionModule {
    void init(Application application);

    ComponentConfig getSessionManager();

    String getPromotionListFragmentClassName();
}
