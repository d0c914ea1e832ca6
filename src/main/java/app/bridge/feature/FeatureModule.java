/*
 * Module set up with the Application that gives a non-null target class, a tag and a non-null
 * FeatureResult.
 */
package app.bridge.feature;

import android.app.Application;

import androidx.annotation.NonNull;

public interface FeatureModule {
    void init(Application application);

    @NonNull Class getTargetClass();

    String getTag();

    @NonNull FeatureResult getResult();
}
