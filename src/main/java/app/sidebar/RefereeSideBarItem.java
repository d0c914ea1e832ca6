/*
 * Takes its title from the sidebar referee string resource and carries only the analytics tag
 * passed in. Bundle, badge and children are null, and expand calls are ignored.
 */
package app.sidebar;

import android.os.Bundle;

import app.core.ShopApp;
import app.core.StringResources;
import com.torlanix.settings.referee.LocationRefereeListFragment;

import java.util.List;

/**
 * Sidebar entry that opens LocationRefereeListFragment, addressed by the class name used as its navigate name.
 */
public class RefereeSideBarItem implements SideBarItem {

	public AnalyticsTag ga;

	public RefereeSideBarItem(AnalyticsTag ga) {
		this.ga = ga;
	}

	@Override
	public String getSideBarTitle() {
		// Looked up through ShopApp.context on every call.
		return ShopApp.context.getString(StringResources.sidebar_referee);
	}

	@Override
	public Bundle getBundle() {
		return null;
	}

	@Override
	public boolean getExpend() {
		return false;
	}

	@Override
	public void setExpend(boolean expend) {

	}

	@Override
	public List<? extends SideBarItem> getNextList() {
		return null;
	}

	@Override
	public String getBadge() {
		return null;
	}

	@Override
	public void setBadge(String badge) {

	}

	@Override
	public int getDrawable() {
		return 0;
	}

	@Override
	public String getNavigateName() {
		// getName gives the fully qualified class name, so moving or renaming the fragment changes
		// this value.
		return LocationRefereeListFragment.class.getName();
	}

	@Override
	public AnalyticsTag getGa() {
		return ga;
	}

}
