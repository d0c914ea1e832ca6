/*
 * Holds the fragment class name, argument bundle and title for one shop information tab.
 */
package app.lansavio;

import android.os.Bundle;

public class ShopIntroTab {
    public ShopIntroTab(String className, Bundle args, String title) {
        this.className = className;
        this.args = args;
        this.title = title;
    }

    public final String className;
    public Bundle args;
    public CharSequence title;
}
