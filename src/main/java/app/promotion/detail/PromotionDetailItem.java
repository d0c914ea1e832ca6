/*
 * Models the rows of the promotion detail grid. Each subclass reports a view type, a span out of
 * two columns, and how it binds a holder of the matching kind. The type numbers are 1 info, 2
 * overview, 3 sale page, 4 section header, 5 empty and 6 more link. bindViewHolder casts the
 * holder to the class it expects, so the holder made for a type must match every item that uses
 * that type. Header and sale page items also report themselves through the holder's
 * trackingCallback while binding, which is what drives PromotionDetailTracker.
 */
package app.promotion.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.R;
import com.torlanix.ui.AddShoppingCartButton;

import app.action.wrapper.ActivityNavigator;
import app.types.ListMode;
import app.core.ShopApp;
import app.core.StringResources;
import app.display.PromotionTypes;
import app.promotion.salepage.SalePageItemView;
import com.torlanix.category.FreeGiftSalePageListFragment;
import app.theme.ThemeColorResources;
import app.ui.radio.Navigator;
import app.util.string.FormatUtils;

import java.util.ArrayList;

public abstract class PromotionDetailItem {

    /**
     * Outer and inner card margins in pixels, computed once when the class loads. A left card gets
     * 8dp on the outside and 5dp on the inside, and a right card the mirror of that, so the gap
     * between the two columns is 5dp + 5dp = 10dp against 8dp at the screen edges.
     */
    public static int largeMargin = FormatUtils.dpToPx(8.0F);
    public static int smallMargin = FormatUtils.dpToPx(5.0F);

    public PromotionDetailItem() {
    }

    /**
     * Picks the holder layout; items that share a number share holders, so they must all bind the
     * same holder class.
     */
    public abstract int getViewType();

    /**
     * Columns taken out of the grid's 2: a value of 2 fills a row, and 1 takes half of it.
     */
    public abstract int getSpanSize();

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail);

    /**
     * Full-width block that lets its overview view draw the whole detail.
     */
    public static class PromotionOverviewItem extends PromotionDetailItem {


        @Override
        public int getViewType() {
            return 2;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            ((OverviewViewHolder) holder).overview.bindDetail(promotionDetail);
        }
    }

    public static class PromotionProductsHeaderItem extends PromotionDetailItem {

        /**
         * defaultTitle comes from the constructor. title is only set during binding and is what
         * the tracker logs, so it stays null until the header is first bound.
         */
        public String defaultTitle;
        public String title;
        public int promotionId;


        /**
         * The tracker logs a promotionId of 0 as a null item id.
         */
        public PromotionProductsHeaderItem(String title, int promotionId, ListMode category) {
            this.defaultTitle = title;
            this.promotionId = promotionId;
        }

        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {

            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Header holders are shared with FreeGiftHeaderItem, which shows the must-buy tag, so
            // the tag is hidden here on every bind.
            headerViewHolder.header.mustBuyTag.setVisibility(View.GONE);
            headerViewHolder.header.setBackgroundColor(ThemeColorResources.getBodyBgColor());
            Promotion promotion = promotionDetail.PromotionDetail;
            // Reach-quantity fixed-price promotions always show the fixed products title; other
            // types keep the title passed in.
            if (PromotionTypes.isReachQtyFixedPrice(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                title = ShopApp.context.getString(StringResources.promotion_products);
            } else {
                title = defaultTitle;
            }
            headerViewHolder.header.setTitle(title);

            // title is assigned above, before this call, so the tracked header carries the title
            // just shown.
            headerViewHolder.trackingCallback.onItem(PromotionProductsHeaderItem.this, headerViewHolder.getAdapterPosition());
        }
    }

    /**
     * Full-width link that opens the category list for its categoryId and list mode.
     */
    public static class ShopCategoryMoreItem extends PromotionDetailItem {

        public int categoryId;
        public ListMode shopCategory;

        public ShopCategoryMoreItem(String title, int categoryId, ListMode shopCategory) {
            this.categoryId = categoryId;
            this.shopCategory = shopCategory;
        }

        @Override
        public int getViewType() {
            return 6;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {

            final MoreViewHolder moreHolder = (MoreViewHolder) holder;
            moreHolder.textView.setText(ShopApp.getResources().getString(R.string.promotion_more_target));
            moreHolder.textView.setBackgroundColor(ThemeColorResources.getBodyBgColor());
            moreHolder.textView.setTextColor(ShopApp.getResources().getColor(R.color.font_common_morelink));

            // A click before the fragment sets the adapter's click listener does nothing; after
            // that, the listener is cast to PromotionDetailHandler to reach the fragment's
            // activity.
            moreHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PromotionDetailAdapter.PromoteItemClickListener listener = moreHolder.clickListener;
                    if (null != listener) {
                        Navigator.openCategoryList(((PromotionDetailHandler) listener).fragment.getActivity(), categoryId, shopCategory);
                    }
                }
            });
        }
    }

    /**
     * Full-width more link that opens FreeGiftSalePageListFragment with the category id and the sale pages.
     */
    public static class FreeGiftMoreItem extends PromotionDetailItem {

        public int categoryId;
        public ArrayList<SalePageShort> salePages;

        /**
         * salePages goes into the extras as a parcelable list, so SalePageShort must be
         * Parcelable.
         */
        public FreeGiftMoreItem(int categoryId, ArrayList<SalePageShort> salePages) {
            this.categoryId = categoryId;
            this.salePages = salePages;
        }

        @Override
        public int getViewType() {
            return 6;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {

            final MoreViewHolder moreHolder = (MoreViewHolder) holder;
            moreHolder.textView.setText(ShopApp.getResources().getString(R.string.promotion_more_target));
            moreHolder.textView.setBackgroundColor(ThemeColorResources.getBodyBgColor());
            moreHolder.textView.setTextColor(ShopApp.getResources().getColor(R.color.font_common_morelink));

            moreHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PromotionDetailAdapter.PromoteItemClickListener listener = moreHolder.clickListener;
                    if (null != listener) {
                        // The activity comes from the fragment behind the PromotionDetailHandler;
                        // the target is launched through ActivityNavigator with these fixed-key
                        // extras.
                        FragmentActivity activity = ((PromotionDetailHandler) listener).fragment.getActivity();
                        Bundle bundle = new Bundle();
                        bundle.putInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid", categoryId);
                        bundle.putParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data", salePages);
                        ActivityNavigator navigator = ActivityNavigator.set(FreeGiftSalePageListFragment.class);
                        navigator.extras = bundle;
                        navigator.run(activity);
                    }
                }
            });
        }
    }

    /**
     * Half-width cell that binds nothing, so the holder keeps whatever it already shows.
     */
    public static class EmptyItem extends PromotionDetailItem {

        @Override
        public int getViewType() {
            return 5;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
        }
    }

    /**
     * Full-width block that hands the whole detail to the info view.
     */
    public static class PromotionInfoItem extends PromotionDetailItem {


        public PromotionInfoItem() {
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            ((InfoViewHolder) holder).infoView.bindDetail(promotionDetail);
        }
    }

    /**
     * Full-width header for the free-gift target products, sharing view type 4 with
     * PromotionProductsHeaderItem.
     */
    public static class FreeGiftHeaderItem extends PromotionDetailItem {

        public FreeGiftHeaderItem(int promotionId, ArrayList<SalePageShort> salePages) {
        }

        @Override
        public int getViewType() {

            return 4;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The must-buy tag and the free-gift background are set on each bind because the same
            // holder may have been bound as a plain products header.
            headerViewHolder.header.mustBuyTag.setVisibility(View.VISIBLE);
            headerViewHolder.header.setTitle(ShopApp.getResources().getString(R.string.promotion_header_freegift_target));
            headerViewHolder.header.setBackgroundColor(ShopApp.getResources().getColor(R.color.promote_freegift_target_product_bg));

            headerViewHolder.trackingCallback.onItem(FreeGiftHeaderItem.this, headerViewHolder.getAdapterPosition());
        }
    }

    /**
     * Half-width product card. position is the index in the source list, not the adapter position,
     * and the tracker reports it plus one.
     */
    public abstract static class SalePageItem extends PromotionDetailItem {

        public SalePageShort salePage;
        public boolean inShoppingCartMode;
        public int position;

        public SalePageItem(SalePageShort salePage, boolean inShoppingCartMode, int position) {
            this.salePage = salePage;
            this.inShoppingCartMode = inShoppingCartMode;
            this.position = position;
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            SalePageViewHolder salePageViewHolder = (SalePageViewHolder) holder;
            salePageViewHolder.salePageView.setData(salePage);
            // The button mode is chosen on every bind from inShoppingCartMode, so a recycled card
            // never keeps the other mode.
            if (inShoppingCartMode) {
                salePageViewHolder.salePageView.setAddShoppingCartBtnMode(new AddShoppingCartButton.CartMode.PromotePageShoppingCartMode());
            } else {
                salePageViewHolder.salePageView.setAddShoppingCartBtnMode(new AddShoppingCartButton.CartMode.PromotePageCartMode());
            }

            // Reported after the data is set; the tracker casts the item back to SalePageItem for
            // view type 3.
            salePageViewHolder.trackingCallback.onItem(SalePageItem.this, salePageViewHolder.getAdapterPosition());
        }
    }

    /**
     * Right-column card that keeps the add-to-cart button.
     */
    public static class RightSalePageWithCartItem extends RightSalePageItem {

        public RightSalePageWithCartItem(SalePageShort salePage, boolean inShoppingCartMode, int position) {
            super(salePage, inShoppingCartMode, position);
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            // The parent bind sets the same margins and hides the button; this code runs after it
            // so that the button ends up visible.
            super.bindViewHolder(holder, promotionDetail);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(smallMargin, 0, largeMargin, largeMargin);
            holder.itemView.setLayoutParams(params);

            View v = holder.itemView;
            if (v instanceof SalePageItemView) {
                ((SalePageItemView) v).addToCartBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left-column card that keeps the add-to-cart button; it shares view type 3 with every other
     * sale page card.
     */
    public static class LeftSalePageWithCartItem extends LeftSalePageItem {

        public LeftSalePageWithCartItem(SalePageShort salePage, boolean inShoppingCartMode, int position) {
            super(salePage, inShoppingCartMode, position);
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            // This must come first: the parent hides the button, and the order would otherwise
            // undo the visible state set below.
            super.bindViewHolder(holder, promotionDetail);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(largeMargin, 0, smallMargin, largeMargin);
            holder.itemView.setLayoutParams(params);

            View v = holder.itemView;
            if (v instanceof SalePageItemView) {
                ((SalePageItemView) v).addToCartBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Right-column card without the add-to-cart button: a small inner margin on the left, and
     * large margins on the right and bottom.
     */
    public static class RightSalePageItem extends SalePageItem {

        public RightSalePageItem(SalePageShort salePage, boolean inShoppingCartMode, int position) {
            super(salePage, inShoppingCartMode, position);
        }


        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            super.bindViewHolder(holder, promotionDetail);
            // New params on every bind replace whatever a recycled left card set, and the button
            // is hidden explicitly for the same reason.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(smallMargin, 0, largeMargin, largeMargin);
            holder.itemView.setLayoutParams(params);

            View v = holder.itemView;
            if (v instanceof SalePageItemView) {
                ((SalePageItemView) v).addToCartBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left-column card without the add-to-cart button, mirroring the margins of RightSalePageItem.
     */
    public static class LeftSalePageItem extends SalePageItem {

        public LeftSalePageItem(SalePageShort salePage, boolean inShoppingCartMode, int position) {
            super(salePage, inShoppingCartMode, position);
        }
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            super.bindViewHolder(holder, promotionDetail);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(largeMargin, 0, smallMargin, largeMargin);
            holder.itemView.setLayoutParams(params);

            View v = holder.itemView;
            if (v instanceof SalePageItemView) {
                ((SalePageItemView) v).addToCartBtn.setVisibility(View.GONE);
            }
        }
    }
}
