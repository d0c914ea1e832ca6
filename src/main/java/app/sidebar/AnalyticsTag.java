/*
 * Holds the category, screen and label passed along with a sidebar entry for analytics. The one-
 * and two-argument constructors take the category from the sidebar category string resource. The
 * one-argument form sets the label to an empty string.
 */
package app.sidebar;

import app.core.ShopApp;
import app.core.StringResources;

public class AnalyticsTag {
	public String category;
	public String label;
	public String screen;

	public AnalyticsTag(String category, String screen, String label) {
		this.category = category;
		this.screen = screen;
		this.label = label;
	}


	public AnalyticsTag(String screen) {
		this.category = ShopApp.context.getString(StringResources.ga_sidebar_category);
		this.screen = screen;
		this.label = "";
	}

	public AnalyticsTag(String screen, String label) {
		this.category = ShopApp.context.getString(StringResources.ga_sidebar_category);
		this.screen = screen;
		this.label = label;
	}
}
