/*
 * Serves the ResourceProvider interface from ShopApp's static state: the context and its
 * resources, the navigation logo drawable, the app settings as the API config, and a fixed app
 * name. Each getter reads those statics when it is called, so they must already be set.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.torlanix.R;

import app.core.api.ApiConfig;
import app.context.ResourceProvider;

public class AppResourceProvider implements ResourceProvider {
    public AppResourceProvider(ShopApp shopApp) {}

    @Override
    public Resources getResources() {
        return ShopApp.context.getResources();
    }

    @Override
    public Drawable getLogoDrawable() {
        // Read through ShopApp.application, whereas getResources goes through ShopApp.context.
        return ShopApp.application.getResources().getDrawable(R.drawable.logo_nav);
    }

    @Override
    public ApiConfig getApiConfig() {
        return ShopApp.instance.appSettings;
    }

    @Override
    public String getAppName() {
        return "SampleShop";
    }

    @Override
    public Context getContext() {
        return ShopApp.context;
    }
}
