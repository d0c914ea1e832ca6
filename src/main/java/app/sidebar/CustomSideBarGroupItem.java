/*
 * Builds a tree of sidebar entries from a CMS custom sidebar node, recursing into each child node
 * inside the constructor. A node with children is an expandable group whose link stays null, while
 * a leaf keeps its link URL. In both cases the bundle carries that link under the custom link URL
 * key. Expansion state lives in the expanded field.
 */
package app.sidebar;

import android.os.Bundle;

import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel;

import java.util.ArrayList;
import java.util.List;

public class CustomSideBarGroupItem implements SideBarItem {

	public List<CustomSideBarGroupItem> children;
	public CustomSideBarFirstLevel level;

	public String title;
	public boolean expanded;
	public final Bundle bundle;
	public String linkUrl;

	/**
	 * Nesting depth follows the child lists. A null or empty child list makes this node a leaf.
	 */
	public CustomSideBarGroupItem(CustomSideBarFirstLevel item) {
		children = new ArrayList<>();
		ArrayList<CustomSideBarFirstLevel> childList = item.getChildList();

		if (childList != null && !childList.isEmpty()) {
			for (CustomSideBarFirstLevel customSideBarFirstLevel : childList) {
				children.add(new CustomSideBarGroupItem(customSideBarFirstLevel));
			}
		}

		this.level = item;
		this.title = item.getText();
		// Only leaves get a link, so a group's bundle holds null for the key.
		if (children.isEmpty()) {
			this.linkUrl = item.getLinkUrl();
		}
		bundle = new Bundle();
		bundle.putString("com.torlanix.cms.customlinkurl", linkUrl);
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
		return expanded;
	}

	@Override
	public void setExpend(boolean expend) {
		expanded = expend;
	}

	@Override
	public List<? extends SideBarItem> getNextList() {
		return children;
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
		// Builds a new tag on each call, with an empty screen and the title as label. The
		// two-argument constructor supplies the sidebar category.
		return new AnalyticsTag("", title);
	}
}
