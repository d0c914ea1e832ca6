/*
 * Sidebar entry with a title, navigate name, bundle, analytics tag, optional icon and a settable
 * badge. getExpend always returns false and there are no children.
 */
package app.sidebar;

import android.os.Bundle;

import java.util.List;

public class DrawableSideBarItem implements SideBarItem {

	public String title;
	public int drawable;
	public String navigateName;
	/**
	 * Null until setBadge assigns it.
	 */
	public String badge;
	public Bundle bundle;
	public AnalyticsTag ga;

	/**
	 * Leaves drawable at the int default of 0, so getDrawable returns 0 for entries built without
	 * an icon.
	 */
	public DrawableSideBarItem(String title, String navigateName, Bundle bundle, AnalyticsTag ga) {
		this.title = title;
		this.navigateName = navigateName;
		this.bundle = bundle;
		this.ga = ga;
	}

	public DrawableSideBarItem(String title, int icon, String navigateName, Bundle bundle, AnalyticsTag ga) {
		this.title = title;
		this.drawable = icon;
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
		return drawable;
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
