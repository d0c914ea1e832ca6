package homedata;

import android.util.Log;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.shopapp.home.CyteRo;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import componentitem.LayoutComponentItem;
import componentmodel.LayoutData;
import ranking.RankingItemData;
import um.HomeComponent;

/**
 * What the template home is built from (the loaded templates, info modules, ranking, recommended
 * sale pages, e-coupons and promotions) and the items built from it, in order.
 */
public class HomeComponentData {

    public int nextItemIndex;
    public ArrayList<HomeComponent> extraComponents;
    public List<InfoModuleItemOfficial> infoModules;
    public ArrayList<RankingItemData> rankingItems;
    public RecommendSalePageListReturnCode recommendResult;
    public HashMap<String, ArrayList<LayoutTemplateData>> layoutTemplateMap;
    public ArrayList<CyteRo> eCoupons;
    public ArrayList<Promotion> promotions;
    public ArrayList<HomeComponent> componentItems;
    public ShopHomeTemplateComponent recommendComponent;

    /** Notes a home template component that has nothing to show. */
    public static void log(String componentName) {
        Log.d("HomeComponentData", "no data for " + componentName);
    }

    /**
     * Adds one item of the section's kind per layout template item that the component's AdCode
     * names, in order; a component without such items is logged and adds none.
     */
    public final void addComponent(LayoutComponentItem kind, ShopHomeTemplateComponent component,
                                   HashMap<String, ArrayList<LayoutTemplateData>> templates) {
        ArrayList<LayoutTemplateData> list = component.AdCode == null ? null : templates.get(component.AdCode);
        if (list == null || list.isEmpty()) {
            log(component.ComponentName);
            return;
        }
        for (LayoutTemplateData data : list) {
            HomeComponent item = new HomeComponent();
            item.data = data;
            item.model = new LayoutData(component, kind.viewType);
            item.viewType = kind.viewType;
            componentItems.add(item);
        }
    }
}
