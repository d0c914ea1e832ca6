/*
 * Shows a fixed list of free-gift sale pages, passed in through the arguments, in a two-column
 * grid. The list is copied into a SalePageAdapter in onCreateView, so what is shown comes only
 * from the arguments. onEventMainThread opens the product page named by a SalePageListClickEvent.
 * onStart passes this fragment to c.c().k and onStop passes it to c.c().n, so those two calls
 * bracket the started state.
 */
package app.salepage.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.torlanix.ui.TripleLayoutRecyclerView;

import app.core.DimenRes2;
import app.core.LayoutRes;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.salepage.decoration.SalePageItemDecoration;
import app.theme.UiStylesKt;
import app.ui.fragment.BaseFragment2;
import app.ui.radio.Navigator;

import java.util.ArrayList;

import u0.a.a.c;

public class FreeGiftFragment extends BaseFragment2 {
    public TripleLayoutRecyclerView recyclerView;
    public SalePageAdapter adapter;
    public ArrayList<SalePageShort> salePages;
    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * Argument keys read in onCreate: an int category id and the parcelable list of sale pages.
     */
    private static final String KEY_CATEGORY_ID =
            "com.torlanix.category.freegiftsalepalgelistfragment.categoryid";
    private static final String KEY_PRODUCT_LIST =
            "com.torlanix.category.freegiftsalepalgelistfragment.data";


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringResources.freegift_mustbuy_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int categoryId = getArguments().getInt(FreeGiftFragment.KEY_CATEGORY_ID);
        // Must be present, because onCreateView adds every element of this list to the adapter.
        salePages = getArguments().getParcelableArrayList(FreeGiftFragment.KEY_PRODUCT_LIST);
        itemDecoration = new SalePageItemDecoration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.freegift_salepage_list_main, container, false);
        recyclerView = view.findViewById(ViewIds.recyclerview);

        // A fresh grid-mode decoration with an 8 dp header replaces the one made in onCreate,
        // matching the two-column span set below.
        SalePageItemDecoration decoration = new SalePageItemDecoration();
        itemDecoration = decoration;
        decoration.layoutType = LayoutType.GRID;
        decoration.setSpacing(DimenRes2.xsmall_space);
        ((SalePageItemDecoration) itemDecoration).setHeaderHeight(
                UiStylesKt.dpToPx(8.0F, ShopApp.getAppResources().getDisplayMetrics()));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setViewSpan(2);

        adapter = new SalePageAdapter();
        adapter.salePages.addAll(salePages);
        adapter.notifyDataSetChanged();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void onEventMainThread(SalePageListClickEvent event) {
        Navigator.openProductPage(getActivity(), event.mItem.SalePageId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows each time the fragment resumes; the data itself is not changed here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreen(getString(StringResources.ga_free_gift_salepage_list));
        c.c().k(this, false, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        c.c().n(this);
    }
}
