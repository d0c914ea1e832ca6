/*
 * Shows a mixed list of ReachQtyItem rows. getItemViewType maps each item's class to one of five
 * view type constants, and onCreateViewHolder builds the matching view in code without inflating
 * layouts. onBindViewHolder checks the item's class again to fill it. The caller fills the public
 * items list and notifies the adapter itself. ItemSpacingDecoration reads SALE_PAGE to space only
 * sale page rows, so these constants are shared with it.
 */
package rf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.shoppingcart.v4.PromotionList;
import com.torlanix.module.promotion.ui.view.PromotionDetailHeader;
import com.torlanix.ui.AddShoppingCartButton;

import java.util.ArrayList;

import app.promotion.salepage.SalePageItemView;
import app.util.string.FormatUtils;
import uf.PromotionListener;
import uf.SalePageListener;
import vf.HeaderDividerItem;
import vf.PromotionDetailItem;
import vf.PromotionHeaderItem;
import vf.ReachQtyItem;
import vf.TargetSalePagesHeaderItem;

/**
 * The reach-quantity list: where the cart stands on the promotion (its cart row's title,
 * condition and discount), a divider, the promotion's detail, a title, and its sale pages, each
 * with an add-to-cart button in the cart's mode.
 */
public class ReachQtyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; they only need to differ from each other and to agree between getItemViewType
     * and onCreateViewHolder.
     */
    static final int PROMOTION_HEADER = 0;
    static final int DIVIDER = 1;
    static final int PROMOTION_DETAIL = 2;
    static final int SALE_PAGES_HEADER = 3;
    static final int SALE_PAGE = 4;

    public ArrayList<ReachQtyItem> items = new ArrayList<>();
    public SalePageListener salePageListener;
    public PromotionListener promotionListener;

    @Override
    public int getItemViewType(int position) {
        ReachQtyItem item = items.get(position);
        if (item instanceof PromotionHeaderItem) {
            return PROMOTION_HEADER;
        } else if (item instanceof HeaderDividerItem) {
            return DIVIDER;
        } else if (item instanceof PromotionDetailItem) {
            return PROMOTION_DETAIL;
        } else if (item instanceof TargetSalePagesHeaderItem) {
            return SALE_PAGES_HEADER;
        }
        // An item of any class not checked above falls through to the sale page type.
        return SALE_PAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case DIVIDER:
                view = new View(parent.getContext());
                // The divider is a light gray line one dp high across the full width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormatUtils.dpToPx(1)));
                view.setBackgroundColor(Color.LTGRAY);
                break;
            case PROMOTION_DETAIL:
                view = new PromotionDetailHeader(parent.getContext(), null);
                break;
            case SALE_PAGE:
                view = new SalePageItemView(parent.getContext());
                break;
            // Both the promotion header and the sale pages title share this TextView, padded 12 dp
            // on every side.
            default:
                TextView text = new TextView(parent.getContext());
                int padding = FormatUtils.dpToPx(12);
                text.setPadding(padding, padding, padding, padding);
                view = text;
        }
        // An empty anonymous holder is enough because binding reads holder.itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReachQtyItem item = items.get(position);
        if (item instanceof PromotionHeaderItem) {
            PromotionHeaderItem header = (PromotionHeaderItem) item;
            // Scans the cart's promotions for the one with this header's id and shows its title
            // above its condition and discount. If several match, the last one's text stays.
            for (PromotionList promotion : header.cartData.getShoppingCartData().getPromotionList()) {
                // Promotions without an id are skipped.
                if (promotion.getPromotionId() != null && promotion.getPromotionId() == header.promotionId) {
                    ((TextView) holder.itemView).setText(promotion.getTitle() + "\n"
                            + promotion.getPromotionConditionTitle() + " " + promotion.getPromotionDiscountTitle());
                }
            }
        } else if (item instanceof PromotionDetailItem) {
            ((PromotionDetailHeader) holder.itemView).bindDetail(((PromotionDetailItem) item).promotionDetail);
        } else if (item instanceof TargetSalePagesHeaderItem) {
            ((TextView) holder.itemView).setText(R.string.shoppingcart_reachqty_salepage_title);
        } else if (item instanceof SalePageItem) {
            SalePageItemView view = (SalePageItemView) holder.itemView;
            view.setData(((SalePageItem) item).salePage);
            // Puts the add-to-cart button into the promotion page's cart mode on every bind,
            // including recycled views.
            view.setAddShoppingCartBtnMode(new AddShoppingCartButton.CartMode.PromotePageShoppingCartMode());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
