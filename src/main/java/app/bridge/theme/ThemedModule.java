/*
 * Module set up with the Application that gives a name, a non-null CartCallback config and a
 * non-null CartApi.
 */
package app.bridge.theme;

import android.app.Application;

import androidx.annotation.NonNull;

public interface ThemedModule {

    void init(Application application);

    String getName();

    /**
     * 功能设置
     */
    @NonNull CartCallback getThemeConfig();

    @NonNull CartApi getResult();

}
