/*
 * Module set up with the Application that exposes a name, a ComponentConfig and a target class.
 */
package app.bridge.component;

import android.app.Application;

public interface ComponentModule {

    void init(Application Application);

    String getName();

    /**
     * 功能设置
     */
    ComponentConfig getComponentConfig();

    Class getTargetClass();
}
