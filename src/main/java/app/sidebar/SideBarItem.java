/*
 * Contract each sidebar entry implements: title, navigate name and bundle, expansion, child
 * entries, badge, icon and analytics tag.
 */
package app.sidebar;

import android.os.Bundle;

import java.util.List;

public interface SideBarItem {
	String getSideBarTitle();
	Bundle getBundle();
	boolean getExpend();
	void setExpend(boolean expend);
	List<? extends SideBarItem> getNextList();
	String getBadge();
	void setBadge(String badge);
	int getDrawable();
	String getNavigateName();

	AnalyticsTag getGa();
}
