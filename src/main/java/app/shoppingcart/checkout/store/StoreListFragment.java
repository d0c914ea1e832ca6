/*
 * Lists the current shop's pickup locations in pages of 50, fetched through CartApi. onCreateView
 * builds the views and the adapter. onResume loads the first page only while the adapter is empty.
 * loadMore, the Callback hook of the HomeScrollHandler made in onCreateView, appends the next
 * page. Both requests go into disposables, which onStop clears, so if the first page never
 * arrived, the next resume asks again. A page is used only when its return code is API0001 and its
 * location list is present.
 */
package app.shoppingcart.checkout.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.LocationList;
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup;

import app.api.ApiReturnCode;
import app.cms.config.AppConfig;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.base.BaseFragment;
import app.ui.scroll.ScrollListenerWrapper;
import app.base.ui.scroll.HomeScrollHandler;
import app.core.remote.api.CartApi;
import com.torlanix.R;
import app.cart.ViewIds;
import app.shop.module.cart.ui.checkout.store.item.LocationItem;
import app.shop.module.cart.ui.checkout.store.item.StoreItem;

import java.util.ArrayList;

public class StoreListFragment extends BaseFragment implements HomeScrollHandler.Callback {

    public RecyclerView recyclerView;
    public StoreListAdapter storeAdapter;
    public ProgressBar progressBar;
    public DisposableHolder disposables = new DisposableHolder();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(R.string.shoppingcart_store_list);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shoppingcart_storelist, null);
        progressBar = view.findViewById(ViewIds.shoppingcart_storelist_progressbar);
        recyclerView = view.findViewById(ViewIds.shoppingcart_storelist_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        storeAdapter = new StoreListAdapter();
        recyclerView.setAdapter(storeAdapter);
        // Hands this fragment to HomeScrollHandler as its callback, and the loadMore override
        // below appends pages.
        recyclerView.addOnScrollListener(new ScrollListenerWrapper(new HomeScrollHandler(this, null)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list starts a fetch, so returning to a filled list keeps its rows without
        // a new request.
        if (storeAdapter.getItemCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            disposables.disposables.add(
                    CartApi.getLocationListForPickup(AppConfig.instance.getShopId(), 0, 50).subscribeWith(
                            new ErrorLoggingSubscriber<LocationListForPickup>() {

                                @Override
                                public void onNext(LocationListForPickup data) {
                                    // The null check skips results that arrive before any views
                                    // exist. The spinner hides before the return code is checked,
                                    // so a failed answer still ends the loading state.
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                        ArrayList<StoreItem> list = new ArrayList<>();
                                        if (ApiReturnCode.API0001.name().equals(data.getReturnCode()) && data.getLocationListForPickUpData() != null && data.getLocationListForPickUpData().getLocationLists() != null) {
                                            for (LocationList location : data.getLocationListForPickUpData().getLocationLists()) {
                                                list.add(new LocationItem(location));
                                            }
                                            // The first page replaces the list object outright,
                                            // and loadMore then extends that list in place.
                                            storeAdapter.items = list;
                                            storeAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.disposables.clear();
    }

    @Override
    public void loadMore() {
        // The offset is the current row count, so with 50 rows shown the next request starts at
        // offset 50 and asks for up to 50 more.
        disposables.disposables.add(
                CartApi.getLocationListForPickup(AppConfig.instance.getShopId(), storeAdapter.getItemCount(), 50).subscribeWith(new ErrorLoggingSubscriber<LocationListForPickup>() {
                    @Override
                    public void onNext(LocationListForPickup data) {
                        // Uses progressBar only as a sign that views exist; this path leaves the
                        // spinner alone.
                        if (progressBar != null) {
                            ArrayList<StoreItem> list = new ArrayList<>();
                            if (ApiReturnCode.API0001.name().equals(data.getReturnCode()) && data.getLocationListForPickUpData() != null && data.getLocationListForPickUpData().getLocationLists() != null) {
                                for (LocationList location : data.getLocationListForPickUpData().getLocationLists()) {
                                    list.add(new LocationItem(location));
                                }
                                // New rows follow the existing ones; a failed return code or a
                                // missing list leaves the adapter unchanged.
                                storeAdapter.items.addAll(list);
                                storeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
    }
}
