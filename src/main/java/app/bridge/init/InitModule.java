/*
 * Module that has a name and is set up with the Application.
 */
package app.bridge.init;

import android.app.Application;

public interface InitModule {

    void init(Application application);

    /**
     * 名字
     */
    String getName();
}
