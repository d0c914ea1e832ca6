/*
 * Threshold variant of the buy-extra section, inflated from the same layout as the plain one.
 * bindData chooses between two headers. When a positive difference remains, it shows that amount
 * highlighted in the money color, plus a link to the homepage. Otherwise it shows the threshold
 * amount. In both cases it then fills the title and the sale-page list. setBuyExtraComponent must
 * run before the list creates cards, because the adapter gives its presenter to each new card.
 */
package app.shoppingcart.buyextra;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;

import com.torlanix.R;
import app.cart.ViewIds;
import app.navigation.PageNavigator;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;

import java.math.BigDecimal;

/**
 * Buy extra layout used when a threshold applies: shows either the threshold amount or the
 * remaining difference with a link to the homepage.
 */
public class BuyExtraThresholdLayout extends LinearLayout {

    private RecyclerView salePageList;
    private LinearLayoutManager layoutManager;
    private TextView title;
    private TextView threshold;
    private TextView difference;
    private TextView goHomepage;
    private BuyExtraSalePageAdapter adapter;
    private Context context;
    protected BuyExtraThresholdPresenter presenter;

    public BuyExtraThresholdLayout(Context context) {
        super(context);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        // In the layout editor nothing is inflated and every view field stays null.
        if (isInEditMode()) {
            return;
        }

        // Reuses the plain buy-extra layout, which also has to contain the threshold, difference
        // and homepage views looked up below.
        inflate(context, R.layout.shoppingcart_buy_extra, this);
        title = findViewById(ViewIds.buy_extra_title);
        threshold = findViewById(ViewIds.buy_extra_title_threshold);
        difference = findViewById(ViewIds.buy_extra_title_difference);
        goHomepage = findViewById(ViewIds.buy_extra_title_go_homepage);

        salePageList = findViewById(ViewIds.buy_extra_sale_page_list);
        salePageList.setHasFixedSize(true);
        layoutManager = new BuyExtraThresholdLayoutManager(this, this.context, LinearLayoutManager.HORIZONTAL, false);
        salePageList.setLayoutManager(layoutManager);
        salePageList.addItemDecoration(new BuyExtraItemDecoration(context));
        adapter = new BuyExtraSalePageAdapter();
        salePageList.setAdapter(adapter);

    }

    public void bindData(@NonNull BuyExtraData data, BigDecimal differenceAmount) {

        // compareTo ignores scale, so 0.00 counts as zero. Zero and negative amounts both take the
        // threshold branch.
        if (differenceAmount.compareTo(BigDecimal.ZERO) > 0) {
            FormattedPrice formattedPrice = PriceFormatHelper.newFormatter(differenceAmount);
            // The currency symbol is hidden, so only the number is inserted into the sentence and
            // colored.
            formattedPrice.hideSymbol = true;
            final String price = formattedPrice.toString();
            String text =  getResources().getString(
                    R.string.shoppingcart_threshold_buy_extra_difference,
                    price
            );
            // The span is placed over the first occurrence of the formatted price in the final
            // text. For example, if the price is "150", the first "150" in the message gets
            // colored.
            int start = text.indexOf(price);
            int end = start + price.length();

            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    ThemeColorManager.getInstance().getMoneyColor(
                            getResources().getColor(R.color.cms_color_regularRed)
                    )
            );

            // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
            // of the span.
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            difference.setText(spannableString);

            // The listener is set again on each bind that takes this branch, replacing the
            // previous one.
            goHomepage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageNavigator.openHomepage(getContext());
                }
            });

            // Only one header shows at a time, either the remaining difference with its homepage
            // link or the threshold amount.
            threshold.setVisibility(GONE);
            difference.setVisibility(VISIBLE);
            goHomepage.setVisibility(VISIBLE);
        } else {
            // The threshold amount comes from the data itself, not from differenceAmount.
            FormattedPrice thresholdPrice = PriceFormatHelper.newFormatter(data.getAmountThreshold());
            thresholdPrice.hideSymbol = true;
            threshold.setText(getResources().getString(
                    R.string.shoppingcart_threshold_buy_extra_threshold,
                    thresholdPrice.toString()
                    )
            );
            threshold.setVisibility(VISIBLE);
            difference.setVisibility(GONE);
            goHomepage.setVisibility(GONE);
        }

        // The title and list are updated in both branches, after the header is chosen.
        title.setText(data.getTitle());
        adapter.salePages = data.getSalePageList();
        adapter.notifyDataSetChanged();
    }



    public TextView getDifference() {
        return difference;
    }

    public TextView getGoHomepage() {
        return goHomepage;
    }

    public RecyclerView getSalePageList() {
        return salePageList;
    }

    public TextView getThreshold() {
        return threshold;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * The presenter is shared with the adapter, which passes it on to each card it creates.
     */
    public void setBuyExtraComponent(@NonNull BuyExtraThresholdPresenter component) {
        this.presenter = component;
        adapter.presenter = component;
    }
}
