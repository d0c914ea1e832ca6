/*
 * Sidebar entry that hands back the title, navigate name, bundle and analytics tag set in its
 * constructor. Only the badge changes later, through setBadge. It reports icon 0, no children, and
 * is never expanded.
 */
package app.sidebar;

import android.os.Bundle;

import java.util.List;

public class SimpleSideBarItem implements SideBarItem {

	public String title;
	/**
	 * Null until setBadge assigns it.
	 */
	public String badge;
	public String navigateName;
	public Bundle bundle;
	public AnalyticsTag ga;

	public SimpleSideBarItem(String title, String navigateName, Bundle bundle, AnalyticsTag ga) {
		this.title = title;
		this.navigateName = navigateName;
		this.bundle = bundle;
		this.ga = ga;
	}

	@Override
	public String getSideBarTitle() {
		return title;
	}

	@Override
	public Bundle getBundle() {
		return bundle;
	}

	@Override
	public boolean getExpend() {
		return false;
	}

	@Override
	public void setExpend(boolean expend) {

	}

	@Override
	public List<SideBarItem> getNextList() {
		return null;
	}

	@Override
	public String getBadge() {
		return badge;
	}

	@Override
	public void setBadge(String badge) {
		this.badge = badge;
	}

	@Override
	public int getDrawable() {
		return 0;
	}

	@Override
	public String getNavigateName() {
		return navigateName;
	}

	@Override
	public AnalyticsTag getGa() {
		return ga;
	}
}
