/*
 * Process-wide ResourceProvider that passes every call to a replaceable delegate. getInstance
 * creates the single instance lazily, using double-checked locking on the class. The volatile
 * field lets other threads see the finished object.
 */
package app.context;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.core.api.ApiConfig;

public class ResourceFacade implements ResourceProvider {

    public static volatile ResourceFacade instance;

    public static ResourceFacade getInstance() {
        if (instance == null) {
            synchronized (ResourceFacade.class) {
                if (instance == null) {
                    instance = new ResourceFacade();
                }
            }
        }

        return instance;
    }

    /**
     * Has no default value. It must be assigned before any getter runs, or the getter throws
     * NullPointerException.
     */
    public ResourceProvider delegate;

    @Override
    public Resources getResources() {
        return delegate.getResources();
    }

    @Override
    public Drawable getLogoDrawable() {
        return delegate.getLogoDrawable();
    }

    @Override
    public ApiConfig getApiConfig() {
        return delegate.getApiConfig();
    }

    @Override
    public String getAppName() {
        return delegate.getAppName();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }
}
