/*
 * View holder for a basket item row. The constructor looks up the picture, delete, price, number
 * and SKU views once, and it keeps the callback that BasketItemRemoveListener later calls. The
 * price text gets the theme's regular red colour when the holder is created, so the colour is set
 * once per holder.
 */
package promotion.basket.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

import app.common.base.util.FormatUtils;
import app.core.ColorRes2;
import app.theme.ThemeColorManager;
import app.resource.ViewId;

/**
 * <pre>
 *     ViewHolder for the BasketItem items adapter of RecycleView.
 * </pre>
 */
public class BasketItemViewHolder extends BasketViewHolder<BasicBasketSalePageList> {

    public ImageView picImage;
    public ImageView deleteButton;
    public TextView priceText;
    public TextView numberText;
    public TextView skuText;
    /**
     * Shared with BasketItemRemoveListener, which reads it on each delete click.
     */
    public BasketLayout.BasketItemCallback callback;

    public BasketItemViewHolder(View itemView, BasketLayout.BasketItemCallback callback) {
        super(itemView);

        this.callback = callback;

        picImage = (ImageView) itemView.findViewById(ViewId.basket_list_item_pic);
        deleteButton = (ImageView) itemView.findViewById(ViewId.basket_list_item_delete);
        priceText = (TextView) itemView.findViewById(ViewId.basket_list_item_price);
        numberText = (TextView) itemView.findViewById(ViewId.basket_list_item_number);
        skuText = (TextView) itemView.findViewById(ViewId.list_item_sku);
        FormatUtils.applyThemeColor(itemView.getResources(), ColorRes2.cms_color_regularRed, ThemeColorManager.getInstance(), priceText);
    }
}
