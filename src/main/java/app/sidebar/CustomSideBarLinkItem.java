/*
 * Flat, non-expandable copy of a custom sidebar node that takes its text, link URL and analytics
 * tag from a CustomSideBarGroupItem. The bundle gets the node's own link URL even when the source
 * group has children and its bundle holds null.
 */
package app.sidebar;

import android.os.Bundle;

import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel;

import java.util.List;

public class CustomSideBarLinkItem implements SideBarItem {

	public CustomSideBarFirstLevel firstLevel;
	public AnalyticsTag ga;
	public String linkUrl;
	public Bundle bundle;

	public CustomSideBarLinkItem(SideBarItem item) {
		// The cast accepts only CustomSideBarGroupItem instances. Any other SideBarItem throws
		// ClassCastException.
		firstLevel = ((CustomSideBarGroupItem)item).level;
		text = firstLevel.getText();
		linkUrl = firstLevel.getLinkUrl();
		// The tag is taken once here, so this item keeps that instance, while the group returns a
		// new one on each getGa call.
		ga = item.getGa();

		bundle = new Bundle();
		bundle.putString("com.torlanix.cms.customlinkurl", linkUrl);
	}
	public String text;

	@Override
	public String getSideBarTitle() {
		return text;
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
		return "CustomSidebar";
	}

	@Override
	public AnalyticsTag getGa() {
		return ga;
	}
}
