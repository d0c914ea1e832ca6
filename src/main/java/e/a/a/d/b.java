package e.a.a.d;

import android.app.Application;

import app.bridge.ModuleProvider;
import app.bridge.component.ComponentConfig;
import app.core.base.module.member.MemberModule;

/**
 * The session module, which NyApp loads by this name: the member session is the login module's
 * component config, and the side bar's promotion entry opens the promotion list.
 */
public class b implements MemberModule {
    public ModuleProvider application;

    @Override
    public void init(Application application) {
        this.application = (ModuleProvider) application;
    }

    @Override
    public ComponentConfig getSessionManager() {
        return application.getComponentModule().getComponentConfig();
    }

    @Override
    public String getPromotionListFragmentClassName() {
        return "com.torlanix.module.promotion.ui.list.PromotionListFragment";
    }
}
