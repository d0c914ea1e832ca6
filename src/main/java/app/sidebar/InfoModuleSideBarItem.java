/*
 * Sidebar entry for an info module list; its title and arguments depend on the module type. The
 * title is looked up in AppConfig per type. getBundle packs that title and the type's enum name
 * under keys named after InfoModuleListArgumentProvider. The navigate name is
 * InfoModuleListActivity's class name.
 */
package app.sidebar;

import android.os.Bundle;

import com.torlanix.graphql.api.type.InfoModuleType;
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity;
import app.cms.config.AppConfig;
import app.model.pagetype.CmsType;

import java.util.List;

public class InfoModuleSideBarItem implements SideBarItem {
	public InfoModuleType moduleType;
	public AnalyticsTag ga;

	public InfoModuleSideBarItem(InfoModuleType type, AnalyticsTag ga) {
		this.moduleType = type;
		this.ga = ga;
	}

	@Override
	public String getSideBarTitle() {
		// moduleType must be non-null. Types other than Article, Album and Video fall through to
		// an empty title.
		if (moduleType.equals(InfoModuleType.Article)) {
			return AppConfig.ApiSettings.getFeatureTitle(CmsType.Article);
		}
		else if (moduleType.equals(InfoModuleType.Album)) {
			return AppConfig.ApiSettings.getFeatureTitle(CmsType.Album);
		}
		else if (moduleType.equals(InfoModuleType.Video)) {
			return AppConfig.ApiSettings.getFeatureTitle(CmsType.Video);
		}

		return "";
	}

	@Override
	public Bundle getBundle() {

		// A new bundle is built per call, so it carries the title AppConfig gives at that moment.
		Bundle b = new Bundle();
		b.putString(
			"com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
			getSideBarTitle());
		// name() gives the declared constant name, for example Article for InfoModuleType.Article.
		b.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", moduleType.name());
		return b;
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
		return InfoModuleListActivity.class.getName();
	}

	@Override
	public AnalyticsTag getGa() {
		return ga;
	}
}
