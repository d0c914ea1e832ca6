/*
 * Turns template components into home list items by looking up each component's layout data by its
 * AdCode and asking a HomeItemCreator for one item per data entry. Created items are appended to
 * components in call order, so calling addSection section by section fixes the order of the list.
 * The other data handed to the constructor is only stored here.
 */
package app.home.ui;

import androidx.annotation.Nullable;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.shopapp.home.CyteRo;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import app.home.model.HomeItemBase;
import app.home.model.HomeItemCreator;
import app.sale.recommend.SaleRecommendation;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSectionBuilder {

    public int itemIndex = 0;
    /**
     * Records the AdCode of every component passed to addSection, including those that turn out to
     * have no layout data, and keeps duplicates.
     */
    public ArrayList<String> adCodes = new ArrayList<>();
    public ShopHomeTemplateComponent homeComponent;
    public List<InfoModuleItemOfficial> infoModules;
    public List<SaleRecommendation> saleItems;
    public RecommendSalePageListReturnCode returnCode;
    public HashMap<String, ArrayList<LayoutTemplateData>> templateData;
    public ArrayList<CyteRo> coupons;
    public ArrayList<Promotion> promotions;
    public ArrayList<HomeItemBase> components;

    public HomeSectionBuilder(List<InfoModuleItemOfficial> infoModuleItemOfficialModules,
                              @Nullable List<SaleRecommendation> saleRecommendations,
                              RecommendSalePageListReturnCode rcmdSaleReturnCode,
                              HashMap<String, ArrayList<LayoutTemplateData>> mapLayoutTemplate,
                              ArrayList<CyteRo> eCoupons,
                              ArrayList<Promotion> shopHomePromtions) {

        this.infoModules = infoModuleItemOfficialModules;
        this.saleItems = saleRecommendations;
        this.returnCode = rcmdSaleReturnCode;
        this.templateData = mapLayoutTemplate;
        this.coupons = eCoupons;
        this.promotions = shopHomePromtions;

        this.components = new ArrayList<>();
    }

    /**
     * The map passed as an argument is used instead of the templateData field. When the lookup
     * returns null or an empty list, nothing is added to components, but the AdCode has already
     * been recorded.
     */
    public final void addSection(HomeItemCreator creator, ShopHomeTemplateComponent component, HashMap<String, ArrayList<LayoutTemplateData>> templateData) {
        ArrayList<LayoutTemplateData> layoutTemplateDataList = this.getTemplateData(component, templateData);
        this.adCodes.add(component.AdCode);
        adCodes.contains(component.AdCode);
        if (layoutTemplateDataList == null || layoutTemplateDataList.isEmpty()) {
            return;
        }

        int dataIndex = 0;
        for (LayoutTemplateData ltd : layoutTemplateDataList) {
            // Only the three indexed creator kinds get a running index. For a list of three
            // entries, createIndexed receives 0, 1 and 2, and the index restarts at 0 on each
            // call.
            if (creator instanceof HomeItemCreator.Indexed || creator instanceof HomeItemCreator.IndexedBanner
                    || creator instanceof HomeItemCreator.IndexedGrid) {
                components.add(creator.createIndexed(component, ltd, dataIndex++));
            } else {
                components.add(creator.create(component, ltd));
            }
        }
    }

    /**
     * Despite the local variable's name, the key is the component's AdCode. The method returns
     * null when AdCode is null or empty or when the map has no such key, and the templateData map
     * itself must not be null.
     */
    public final ArrayList<LayoutTemplateData> getTemplateData(ShopHomeTemplateComponent shopHomeTemplateComponent, HashMap<String, ArrayList<LayoutTemplateData>> templateData) {
        String componentName = shopHomeTemplateComponent.AdCode;
        if (!StringUtils.isNullOrEmpty(componentName) &&
                templateData.containsKey(componentName)) {
            return templateData.get(componentName);
        } else {
            return null;
        }
    }
}
