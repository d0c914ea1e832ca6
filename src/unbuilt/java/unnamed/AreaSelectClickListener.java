package unnamed;

import android.view.View;

import app.livedata.SingleEventLiveData;
import app.selectstore.area.AreaAdapter;
import app.selectstore.area.SelectAreaViewModel;
import app.selectstore.area.ShowRetailStoreList;
import app.selectstore.area.ShowTitleArea;
import app.selectstore.area.ShowTitleCity;
import app.core.ui.selectstore.model.AreaItem;
import app.core.ui.selectstore.model.CityArea;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles area picking: variant 0 drills from a city into its areas, 1 picks an area.
 */
public final class AreaSelectClickListener implements View.OnClickListener {
    // Picks which merged click handler runs.
    public final int variant;
    public final Object adapter;
    public final Object item;

    public AreaSelectClickListener(int n, Object object, Object object2) {
        this.variant = n;
        this.adapter = object;
        this.item = object2;
    }

    @Override
    public final void onClick(View view) {
        int n = this.variant;
        SelectAreaViewModel viewModel;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            viewModel = ((AreaAdapter)this.adapter).viewModel;
            AreaItem areaItem = (AreaItem)this.item;
            int areaId = areaItem.areaId;
            String areaName = areaItem.name;
            if (viewModel != null) {
                Intrinsics.checkNotNullParameter(areaName, "areaName");
                ((SingleEventLiveData)viewModel.showRetailStoreListEvent.getValue()).postValue(new ShowRetailStoreList(areaId));
                ((SingleEventLiveData)viewModel.showTitleAreaEvent.getValue()).postValue(new ShowTitleArea(areaName));
            } else {
                throw null;
            }
        } else {
            AreaAdapter areaAdapter = (AreaAdapter)this.adapter;
            // The mode changes and the area list is swapped before notifyDataSetChanged, so the
            // redraw shows the city's areas.
            areaAdapter.mode = AreaAdapter.AreaMode.Area;
            areaAdapter.areas = x.r.f.P(((CityArea)this.item).areas);
            ((AreaAdapter)this.adapter).notifyDataSetChanged();
            viewModel = ((AreaAdapter)this.adapter).viewModel;
            String cityName = ((CityArea)this.item).cityName;
            if (viewModel != null) {
                Intrinsics.checkNotNullParameter(cityName, "cityName");
                ((SingleEventLiveData)viewModel.showTitleCityEvent.getValue()).postValue(new ShowTitleCity(cityName));
            } else {
                // A null view model throws a NullPointerException, after the adapter has already
                // switched to areas.
                throw null;
            }
        }
    }
}
