/*
 * Sidebar entry whose title comes from a string resource and whose navigate name is the fixed key
 * "sidebaraddLine". It has no bundle, icon, badge or children, and it ignores expand and badge
 * updates. Only the analytics tag is supplied from outside.
 */
package app.sidebar;

import android.os.Bundle;

import app.core.ShopApp;
import app.core.StringResources;

import java.util.List;

public class AddLineSideBarItem implements SideBarItem {

	public AnalyticsTag analytics;

	public AddLineSideBarItem(AnalyticsTag analytics) {
		this.analytics = analytics;
	}

	@Override
	public String getSideBarTitle() {
		// Resolved through ShopApp.context on every call.
		return ShopApp.context.getString(StringResources.sidebar_item_addline);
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
		return "sidebaraddLine";
	}

	@Override
	public AnalyticsTag getGa() {
		return analytics;
	}
}
