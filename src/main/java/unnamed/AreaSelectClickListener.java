/*
 * Handles a click in the store area picker in one of two ways. Variant 0 gets a CityArea: it
 * switches the AreaAdapter into area mode, loads that city's areas, redraws the list and posts a
 * city title event. Variant 1 gets an AreaItem: it posts an event to show that area's retail
 * stores and then one with the area's title. Both paths reach the SelectAreaViewModel through the
 * adapter and act on it only by posting to its SingleEventLiveData events.
 */
package unnamed;

import android.view.View;

import app.livedata.SingleEventLiveData;
import app.selectstore.area.AreaAdapter;
import app.selectstore.area.SelectAreaViewModel;
import app.selectstore.area.ShowRetailStoreList;
import app.selectstore.area.ShowTitleArea;
import app.selectstore.area.ShowTitleCity;
import app.selectstore.tabs.model.AreaItem;
import app.selectstore.tabs.model.CityArea;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AreaSelectClickListener implements View.OnClickListener {
    // Picks which merged click handler runs.
    public final int variant;
    /**
     * Holds a CityArea for variant 0 or an AreaItem for variant 1; the cast in onClick must match
     * the variant or a ClassCastException follows.
     */
    public final Object adapter;
    public final Object item;

    public AreaSelectClickListener(int variant, Object adapter, Object item) {
        this.variant = variant;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int n = this.variant;
        SelectAreaViewModel viewModel;
        // Any variant other than 0 or 1 reaches throw null and raises a NullPointerException.
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            viewModel = ((AreaAdapter)this.adapter).getViewModel();
            AreaItem areaItem = (AreaItem)this.item;
            int areaId = areaItem.getAreaId();
            String areaName = areaItem.getName();
            if (viewModel != null) {
                // The store list event, carrying the area id, is posted before the title event,
                // carrying the area name.
                Intrinsics.checkNotNullParameter(areaName, "areaName");
                ((SingleEventLiveData)viewModel.getShowRetailStoreListEvent().getValue()).postValue(new ShowRetailStoreList(areaId));
                ((SingleEventLiveData)viewModel.getShowTitleAreaEvent().getValue()).postValue(new ShowTitleArea(areaName));
            } else {
                throw null;
            }
        } else {
            AreaAdapter areaAdapter = (AreaAdapter)this.adapter;
            // Mode and list are both replaced before notifyDataSetChanged, so the redraw binds
            // area rows. The areas go into a fresh ArrayList, so later changes to the adapter's
            // list don't reach the list returned by the CityArea.
            areaAdapter.setMode(AreaAdapter.AreaMode.Area);
            areaAdapter.setAreas(new ArrayList<>(((CityArea)this.item).getAreas()));
            ((AreaAdapter)this.adapter).notifyDataSetChanged();
            viewModel = ((AreaAdapter)this.adapter).getViewModel();
            String cityName = ((CityArea)this.item).getCityName();
            // A null view model throws only after the list has already switched to areas, so the
            // city title is then never posted.
            if (viewModel != null) {
                Intrinsics.checkNotNullParameter(cityName, "cityName");
                ((SingleEventLiveData)viewModel.getShowTitleCityEvent().getValue()).postValue(new ShowTitleCity(cityName));
            } else {
                throw null;
            }
        }
    }
}
