/*
 * Module set up with the Application that reports a name and a version string.
 */
package app.bridge.named;

import android.app.Application;

public interface NamedModule {

    void init(Application application);

    /**
     * 名字
     */
    String getName();

    String getVersion();
}
