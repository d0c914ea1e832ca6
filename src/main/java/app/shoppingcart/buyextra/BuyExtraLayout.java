/*
 * Vertical section holding a title above a horizontal sale-page list. The constructor wires the
 * list with the buy-extra layout manager, item decoration and adapter. The screen must call
 * setBuyExtraComponent before the list lays out its items, because the adapter hands its presenter
 * to each card it creates. bindData then fills the title and list from loaded data.
 */
package app.shoppingcart.buyextra;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;

import com.torlanix.R;
import app.cart.ViewIds;

public class BuyExtraLayout extends LinearLayout {

    private RecyclerView salePageList;
    private LinearLayoutManager layoutManager;
    private TextView title;
    private BuyExtraSalePageAdapter adapter;
    private Context context;
    protected BuyExtraPresenter presenter;

    public BuyExtraLayout(Context context) {
        super(context);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        // In the layout editor nothing is inflated, so title, salePageList and adapter stay null
        // and bindData or setBuyExtraComponent would fail there.
        if (isInEditMode()) {
            return;
        }

        inflate(context, R.layout.shoppingcart_buy_extra, this);
        title = findViewById(ViewIds.buy_extra_title);

        salePageList = findViewById(ViewIds.buy_extra_sale_page_list);
        // Item changes do not resize the list itself, so RecyclerView can skip re-measuring it on
        // adapter updates.
        salePageList.setHasFixedSize(true);
        layoutManager = new BuyExtraLayoutManager(this, this.context, LinearLayoutManager.HORIZONTAL, false);
        salePageList.setLayoutManager(layoutManager);
        salePageList.addItemDecoration(new BuyExtraItemDecoration(context));
        adapter = new BuyExtraSalePageAdapter();
        salePageList.setAdapter(adapter);

    }

    /**
     * Replaces the adapter's whole list and forces a full rebind; the list reference from the data
     * object is used directly.
     */
    public void bindData(@NonNull BuyExtraData data) {
        title.setText(data.getTitle());
        adapter.salePages = data.getSalePageList();
        adapter.notifyDataSetChanged();
    }

    public RecyclerView getSalePageList() {
        return salePageList;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Sets the presenter on both the layout and the adapter; cards created before this call would
     * receive a null presenter.
     */
    public void setBuyExtraComponent(@NonNull BuyExtraPresenter presenter) {
        this.presenter = presenter;
        adapter.presenter = presenter;
    }
}
