/*
 * Sidebar entry that shows a title and nothing else. Every other getter returns null, 0 or false,
 * and both setters do nothing.
 */
package app.sidebar;

import android.os.Bundle;

import java.util.List;

public class TitleSideBarItem implements SideBarItem {

	public String title;

	/**
	 * Stored as given, including null.
	 */
	public TitleSideBarItem(String title) {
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
		return null;
	}

	@Override
	public AnalyticsTag getGa() {
		return null;
	}

}
