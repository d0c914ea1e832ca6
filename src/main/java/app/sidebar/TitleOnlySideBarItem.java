/*
 * Entry carrying only a title. Bundle, children, badge, navigate name and analytics tag are all
 * null, the icon is 0, and expand calls are ignored.
 */
package app.sidebar;

import android.os.Bundle;

import java.util.List;

/**
 * this SideBarItem only to show title,remember not to add navigation to this item.
 */
public class TitleOnlySideBarItem implements SideBarItem {

	public String title;

	public TitleOnlySideBarItem(String title) {
		this.title = title;
	}

	@Override
	public String getSideBarTitle() {
		return title;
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
	public List<SideBarItem> getNextList() {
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
		// Null rather than a name string, unlike the entries that navigate.
		return null;
	}

	@Override
	public AnalyticsTag getGa() {
		return null;
	}

}
