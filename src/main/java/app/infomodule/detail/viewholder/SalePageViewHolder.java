/*
 * Shows one product card in the detail list and opens that product's page when the card is tapped.
 * The click listener is set once in the constructor and reads the item field, which each bind
 * replaces, so a recycled card opens the product it currently shows. bind also reports the product
 * and its stored position to the optional ItemCallback before it fills the card.
 */
package app.infomodule.detail.viewholder;

import android.view.View;

import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import app.analytics2.ItemCallback;
import app.infomodule.detail.InfoModuleDetailContract;
import app.infomodule.detail.InfoModuleDetailFragment;
import app.infomodule.detail.InfoModuleViewHolder;
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;
import app.shop.module.infomodule.ui.detail.item.ProductItem;
import app.ui.radio.Navigator;

public class SalePageViewHolder extends InfoModuleViewHolder {

    public SalePageSmallItemCardView cardView;

    public InfoModuleDetailContract.DetailListener listener;
    public InfoModuleCommonDetailDataItemList item;
    /**
     * category and action are stored unchanged and passed to the card's bindData on every bind.
     */
    public String category;
    public String action;
    public ItemCallback callback;

    public SalePageViewHolder(View view,
            InfoModuleDetailContract.DetailListener listener,
            String category,
            String action,
            ItemCallback callback) {
        super(view);
        this.cardView = (SalePageSmallItemCardView) view;
        this.listener = listener;
        this.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener, or before the first bind, does nothing; otherwise
                // listener must be an InfoModuleDetailFragment for the cast.
                if (SalePageViewHolder.this.listener != null) {
                    InfoModuleCommonDetailDataItemList item = SalePageViewHolder.this.item;
                    if (item != null) {
                        InfoModuleDetailContract.DetailListener listener = SalePageViewHolder.this.listener;
                        InfoModuleDetailFragment fragment = (InfoModuleDetailFragment) listener;
                        Navigator.openProductPage(fragment.hostFragment.getActivity(), item.getSalePageId());
                    }
                }
            }
        });
        this.category = category;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void bind(InfoModuleItem item, int position) {
        ProductItem productItem = (ProductItem) item;
        // callback is optional; it receives the position stored in the ProductItem, not the
        // adapter position passed to bind.
        if (this.callback != null) {
            this.callback.onItem(productItem, productItem.position);
        }
        this.item = ((ProductItem) item).data;
        this.cardView.bindData((ProductItem) item, this.category, action);
        this.cardView.setImageUrls(((ProductItem) item).data.getPicList());
        this.cardView.setSalePageId(String.valueOf(productItem.getSalePageId()));
    }
}
