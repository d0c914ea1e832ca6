// Stand-in for the q.rorbin:badgeview library (not served by the registry): only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

/** A small count or text marker drawn over a target view. */
public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeText(String badgeText);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);
}
