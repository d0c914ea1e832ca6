package e.a.a.b;

import android.app.Application;

import com.torlanix.module.login.LoginMainActivity;

import app.bridge.component.ComponentConfig;
import app.bridge.component.ComponentModule;
import app.facebook.FacebookManager;
import app.login.MemberSession;

/**
 * The login module, which NyApp loads by this name: its component config is the member session.
 */
public class b implements ComponentModule {
    public MemberSession session;

    @Override
    public void init(Application application) {
        session = new MemberSession(FacebookManager.getInstance());
    }

    @Override
    public String getName() {
        return LoginMainActivity.class.getName();
    }

    @Override
    public ComponentConfig getComponentConfig() {
        return session;
    }

    @Override
    public Class getTargetClass() {
        return LoginMainActivity.class;
    }
}
