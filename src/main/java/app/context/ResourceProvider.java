/*
 * Source of app-level Resources, the logo drawable, the API configuration, the app name and a
 * Context.
 */
package app.context;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.core.api.ApiConfig;

public interface ResourceProvider {
    Resources getResources();

    Drawable getLogoDrawable();

    ApiConfig getApiConfig();

    String getAppName();

    Context getContext();
}
