/*
 * Feeds a list of free gifts to an AdapterView, each row showing the gift picture, its total price
 * as a title and the sold-out masks. The constructor sorts the given list in place by ascending
 * total price through FreeGiftPriceComparator and then keeps that same list, so the caller's list
 * is reordered too. getView inflates a row once, caches its child views in a FreeGiftViewHolder
 * stored as the view tag, and rebinds every field on each call so that recycled rows pick up the
 * current gift.
 */
package app.promotion.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.promotion.FreeGift;

import app.core.StringResources;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.resource.ViewId;
import app.theme.ThemeColorManager;
import app.util.ImageLoader;
import app.util.string.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FreeGiftAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<FreeGift> gifts;

    public FreeGiftAdapter(Context context, ArrayList<FreeGift> data) {
        this.context = context;
        // Sorting happens before the list is stored, so the positions seen by getCount, getItem
        // and getView are already in price order; a null data list throws here.
        Collections.sort(data, new FreeGiftPriceComparator(this));
        this.gifts = data;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return gifts.get(position).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreeGiftViewHolder gvh;
        View view;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // children are looked up once; otherwise the holder saved in the tag replaces the
        // findViewById calls.
        if (convertView == null) {
            gvh = new FreeGiftViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.promotion_detail_freegift_header_grid_item, null);
            gvh.title = ((TextView) view.findViewById(ViewId.promotion_detail_freegift_header_grid_title));
            gvh.picture = (ImageView) view
                    .findViewById(ViewId.promotion_detail_freegift_header_grid_img);
            gvh.mask = (TextView) view
                    .findViewById(ViewId.promotion_detail_freegift_header_grid_mask);
            gvh.soldOutMask = view.findViewById(ViewId.promote_detail_sold_out_mask_view);

            view.setId(gifts.get(position).SalePageId);
            view.setTag(gvh);
        } else {
            view = convertView;
            gvh = (FreeGiftViewHolder) view.getTag();
        }

        FreeGift gift = gifts.get(position);
        TextView freeGiftTitleTextView = gvh.title;
        ThemeColorManager themeColorManager = ThemeColorManager.getInstance();
        FormatUtils.setTextColorFromResource(context.getResources(), R.color.cms_color_regularRed, themeColorManager, freeGiftTitleTextView);

        // PicUrl is appended to the bare scheme unchanged, so it must hold the rest of the address
        // without a scheme of its own.
        ImageLoader.getInstance(context).displayImage(FormatUtils.newBuilderFromString("https:").append(gift.PicUrl).toString(), gvh.picture);

        FormattedPrice totalPrice = PriceFormatHelper.newFormatter(gift.TotalPrice);
        // hideSymbol drops the currency symbol, which leaves only the number to fill the
        // gift_total_price string.
        totalPrice.hideSymbol = true;
        gvh.title.setText(context.getString(StringResources.gift_total_price, totalPrice.toString()));

        // Both masks are set on every bind, either shown or hidden, because a recycled row may
        // still show them from an earlier sold-out gift.
        if (gift.IsSoldOut) {
            gvh.mask.setVisibility(View.VISIBLE);
            gvh.soldOutMask.setVisibility(View.VISIBLE);
        } else {
            gvh.mask.setVisibility(View.GONE);
            gvh.soldOutMask.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Caches the four child views of one row so that rebinding skips the view lookups.
     */
    public class FreeGiftViewHolder {

        public TextView title;
        public ImageView picture;
        public TextView mask;
        public View soldOutMask;
    }
}
