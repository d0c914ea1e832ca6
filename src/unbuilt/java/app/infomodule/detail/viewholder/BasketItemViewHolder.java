/*
 * Shows a product row with a picture, title, price and a struck-through suggested price. The
 * constructor finds the views once, colours the price text from the theme and sets up the
 * strike-through. bind casts the item to ProductItem and hands it to bindItem, which fills the
 * views.
 */
package app.infomodule.detail.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import app.display.PriceTextFormatter;
import app.shop.base.recycler.holder.BaseViewHolder;
import app.util.ImageLoader;
import app.theme.ThemeColorManager;
import app.shop.module.infomodule.ColorIds;
import app.res.id.ViewIds;
import app.shop.module.infomodule.ui.detail.item.ProductItem;
import app.support.text.format.FormatUtils;

public class BasketItemViewHolder extends BaseViewHolder {

    public TextView priceText;

    public ImageView picImage;
    public TextView titleText;
    public TextView suggestPriceText;

    public BasketItemViewHolder(View view) {
        super(view);

        this.picImage = view.findViewById(ViewIds.info_basket_list_item_pic);
        this.titleText = view.findViewById(ViewIds.info_basket_list_item_text);
        this.suggestPriceText = view.findViewById(ViewIds.info_basket_list_item_suggest_price);
        this.priceText = view.findViewById(ViewIds.info_basket_list_item_price);

        ThemeColorManager mgr = ThemeColorManager.getInstance();
        FormatUtils
                .applyThemeTextColor(view.getResources(), ColorIds.cms_color_regularRed, mgr, priceText);

        // setFlags replaces all paint flags with strike-through only, so anti-aliasing is switched
        // back on in the next line.
        this.suggestPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.suggestPriceText.getPaint().setAntiAlias(true);
    }

    @Override
    public void bind(Object item, int position) {
        ProductItem productItem = (ProductItem) item;
        this.bindItem(productItem);
    }

    public void bindItem(ProductItem item) {

        InfoModuleCommonDetailDataItemList itemData = item.data;

        // Only the "https:" scheme is prepended to the stored picture URL, which forms a full URL
        // when the stored value begins with "//".
        ImageLoader.getInstance(itemView.getContext())
                .displayImage(FormatUtils.newBuilder("https:").append(itemData.getPicUrl())
                        .toString(), this.picImage);
        PriceTextFormatter priceTextFormatter = new PriceTextFormatter(priceText,
                suggestPriceText);
        // The formatter writes into both the price and suggested-price views; the third argument
        // is passed as null.
        priceTextFormatter.format(itemData.getPrice(),
                itemData.getSuggestPrice(), null);
        this.titleText.setText(itemData.getTitle());
    }
}
