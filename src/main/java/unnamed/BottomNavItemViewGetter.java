/*
 * Lazily supplies one item view of a NyBottomNavigationView, chosen by variant: 0 home, 1
 * brivanor, 2 search, 3 shopping cart, 4 trace. Each call runs findViewById again on the stored
 * navigation view, so the result follows its current layout and is null when that id is absent.
 */
package unnamed;

import android.view.View;

import app.core.ViewIds;

import com.torlanix.views.NyBottomNavigationView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BottomNavItemViewGetter extends Lambda<View> implements Function0<View> {
    // Picks which navigation item view is returned.
    public final int variant;
    /**
     * Must be a NyBottomNavigationView; it is cast again on every invoke.
     */
    public final Object navigationView;

    public BottomNavItemViewGetter(int variant, Object navigationView) {
        super(0);
        this.variant = variant;
        this.navigationView = navigationView;
    }

    @Override
    public final View invoke() {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            // Variants below 0 or above 4 end here with a NullPointerException.
                            throw null;
                        }
                        return ((NyBottomNavigationView)this.navigationView).findViewById(ViewIds.navigation_trace);
                    }
                    return ((NyBottomNavigationView)this.navigationView).findViewById(ViewIds.navigation_shoppingcart);
                }
                return ((NyBottomNavigationView)this.navigationView).findViewById(ViewIds.navigation_search);
            }
            return ((NyBottomNavigationView)this.navigationView).findViewById(ViewIds.navigation_brivanor);
        }
        return ((NyBottomNavigationView)this.navigationView).findViewById(ViewIds.navigation_home);
    }
}
