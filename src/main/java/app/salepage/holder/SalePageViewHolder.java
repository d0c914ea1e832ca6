/*
 * RecyclerView holders for a sale-page category list, one for each row kind. The count row styles
 * its head, count and end texts as colored spans. The item row binds a sale page into a
 * BaseSalePageItemView card and reports clicks to an adapter listener. The banner row loads a
 * header image; a tap on it logs an analytics event and posts a head-click event on the default
 * EventBus. Each bind checks the row's type, or the view's type, before acting, so a mismatched
 * item leaves the row unchanged.
 */
package app.salepage.holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.SalePageHeadClickEvent;

import de.greenrobot.event.EventBus;

import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.analytics2.GaEventTracker;
import app.shop.base.product.image.MultiImageCardView;
import app.util.ImageLoader;
import app.salepage.category.SalePageItem;
import app.product.card.BaseSalePageItemView;
import app.ui.radio.Navigator;

import java.util.Arrays;
import java.util.List;

@Deprecated
public abstract class SalePageViewHolder
        extends RecyclerView.ViewHolder
        implements SalePageItemListener {

    public SalePageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Acts only on CountSalePageShort items; any other item leaves the text as it was.
     */
    public static class CountViewHolder extends SalePageViewHolder {
        public TextView countText;

        public CountViewHolder(View itemView) {
            super(itemView);
            countText = (TextView) itemView.findViewById(ViewIds.salepage_list_count_title);
        }

        @Override
        public void bind(SalePageShort salePage, int position) {
            if (salePage instanceof SalePageCategoryAdapter.CountSalePageShort) {
                Resources resources = ShopApp.getResources();

                SpannableString headTagString = new SpannableString(resources.getString(StringResources.search_salepage_count_head));
                SpannableString endTagString = new SpannableString(resources.getString(StringResources.search_salepage_count_end));
                SpannableString countString = new SpannableString(String.valueOf(0));
                // style span
                headTagString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, headTagString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                endTagString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, endTagString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                countString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5353")), 0, countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // concat keeps each part's span, so the three color spans survive in the joined
                // text.
                CharSequence charSequence = TextUtils.concat(headTagString, countString, endTagString);
                countText.setText(charSequence);
            }
        }
    }

    /**
     * Card row. The holder keeps the bound sale page so that a click can report it.
     */
    public static class ItemViewHolder extends SalePageViewHolder {
        public BaseSalePageItemView salePageView;
        public SalePageCategoryAdapter.ItemListener listener;
        public SalePageShort salePage;

        public String sectionName;
        public String sectionType;

        public ItemViewHolder(View itemView, SalePageCategoryAdapter.ItemListener listener, String sectionName, String sectionType) {
            super(itemView);
            // The item view must be a BaseSalePageItemView, or this cast throws.
            salePageView = (BaseSalePageItemView) itemView;
            this.listener = listener;
            // The listener reads salePage and the adapter position at click time. A click before
            // the first bind, or with no listener, does nothing.
            itemView.setOnClickListener(v -> {
                if (this.listener != null && salePage != null) {
                    this.listener.onItemClick(salePage, getAdapterPosition());
                }
            });
            this.sectionName = sectionName;
            this.sectionType = sectionType;
        }

        @Override
        public void bind(SalePageShort salePage, int position) {
            this.salePage = salePage;
            Navigator.setItemDescription(itemView, position);

            // One SalePageItem is passed as the display data, the sold-out info and the single
            // image info.
            SalePageItem item = new SalePageItem(this.salePage);
            salePageView.bindData(item, sectionName, sectionType);
            salePageView.setSoldOut(item);
            // Multi-image cards with a picture array get every image and the sale page id; all
            // other cases fall back to the single-image path.
            if (itemView instanceof MultiImageCardView && salePage.PicList != null) {
                List<String> imageList = Arrays.asList(salePage.PicList);
                ((MultiImageCardView) itemView).setImageUrls(imageList);
                ((MultiImageCardView) itemView).setSalePageId(String.valueOf(salePage.SalePageId));
            } else {
                salePageView.setPic(item);
            }
        }
    }

    /**
     * Header banner row. The holder keeps the bound head item, and a click requires one.
     */
    public static class BannerViewHolder extends SalePageViewHolder {
        public ImageView retView;
        public SalePageCategoryAdapter.HeadSalePageShort headSalePage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.retView = (ImageView) itemView.findViewById(ViewIds.pic);
            // Creating any banner holder sets this static flag, which Navigator shares across the
            // app.
            Navigator.hasHeaderItem = true;
            itemView.setOnClickListener(imageView -> {

                // The analytics event is logged before the null check below, so it is recorded
                // even when the click then throws.
                GaEventTracker.logResultWay(itemView.getContext().getString(StringResources.fa_sale_page_category),
                        itemView.getContext().getString(StringResources.fa_category_banner), null, null);
                EventBus eventBus = EventBus.getDefault();
                // A click before bind has stored a head item throws here.
                if (headSalePage == null) {
                    throw new NullPointerException();
                }
                eventBus.post(new SalePageHeadClickEvent(null));
            });
        }

        @Override
        public void bind(SalePageShort salePage, int position) {
            // Only head items are shown; other items leave the image view untouched.
            if (salePage instanceof SalePageCategoryAdapter.HeadSalePageShort) {
                headSalePage = (SalePageCategoryAdapter.HeadSalePageShort) salePage;

                retView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(itemView.getContext()).displayImage(
                        "https:" + salePage.PicUrl, retView);
            }
        }
    }
}
