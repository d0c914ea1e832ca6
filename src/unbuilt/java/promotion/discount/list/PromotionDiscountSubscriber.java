/*
 * RxJava subscriber for one promotion list request: it reads the fragment and the paging flag from
 * the listener and updates that fragment's list from the response. On error it stops the swipe
 * indicator and hides the progress bar. On a response, the API return code picks the path. For
 * ordinal 1, a paging response appends its in-date items, while a first load or refresh clears the
 * list, switches between the list and the empty view by total count, reports the count and refills
 * the list. For ordinal 2, the server message is shown in a dialog that leaves the page.
 */
package promotion.discount.list;

import android.view.View;

import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import app.shop.api.ApiReturnCode;
import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import app.shop.module.promotion.ui.discount.model.PromotionItem;
import app.shop.util.EnumUtils;

import java.util.List;

/**
 * rxjava的subscribe類別，依API的回傳碼更新PromotionDiscountDataFragment的列表。
 */
public class PromotionDiscountSubscriber extends ErrorLoggingSubscriber {

    /**
     * onNext casts this to PromotionDateListSuccessListener to reach the fragment and the paging
     * flag.
     */
    public final PromotionItemMarker listener;

    public PromotionDiscountSubscriber(PromotionDiscountDataFragment fragment, PromotionItemMarker listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Listeners of other types get only the base error handling.
        if (listener instanceof PromotionDiscountDataFragment.PromotionDateListSuccessListener) {
            PromotionDiscountDataFragment fragment = ((PromotionDiscountDataFragment.PromotionDateListSuccessListener) listener).getFragment();
            fragment.stopRefreshing();
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNext(Object obj) {
        PromotionDiscount data = (PromotionDiscount) obj;
        if(listener != null) {
            PromotionDiscountDataFragment.PromotionDateListSuccessListener listener = (PromotionDiscountDataFragment.PromotionDateListSuccessListener) this.listener;
            // The swipe indicator is stopped for every response, before the return code is
            // checked.
            listener.getFragment().stopRefreshing();
            PromotionDiscountDataFragment fragment = listener.getFragment();
            boolean isLoadMore = listener.isLoadMore();
            // EnumUtils maps the raw code onto ApiReturnCode; a null result leaves the list as it
            // is.
            ApiReturnCode returnCode = EnumUtils.lookup(data.getReturnCode(), ApiReturnCode.values());
            if (returnCode != null) {
                int ordinal = returnCode.ordinal();
                if (ordinal != 1) {
                    // Ordinals other than 1 and 2 change nothing further, and the progress bar
                    // keeps its state.
                    if (ordinal == 2) {
                        UiStylesKt.showAlertDialog(fragment.getContext(), data.getMessage(), new BackPressDialogListener(fragment));
                    }
                } else if (isLoadMore) {
                    // A missing or empty page leaves the list and the adapter untouched, for
                    // example after the last page.
                    if (data.getData() != null && data.getData().getPromotionList().size() != 0) {
                        fragment.appendDiscounts(data);
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    // A full response replaces the list, so it is cleared first and a refresh does
                    // not keep old rows.
                    List<PromotionItem> items = fragment.items;
                    if (items != null) {
                        items.clear();
                    }
                    if (data.getData() != null) {
                        // A zero count shows the empty view instead of the list, but the count is
                        // still reported so the parent can show 0.
                        if (data.getData().getPromotionCount() == 0) {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            fragment.applyCount(data);
                        } else {
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.emptyView.setVisibility(View.GONE);
                            fragment.applyCount(data);
                            fragment.appendDiscounts(data);
                        }
                    }
                    PromotionDiscountAdapter adapter = fragment.adapter;
                    // Giving the adapter the fragment's own list makes later appendDiscounts calls
                    // visible after notifyDataSetChanged; the click handler is replaced on each
                    // full response.
                    adapter.items = fragment.items;
                    adapter.clickHandler = new PromotionDataListener(fragment);
                    fragment.adapter.notifyDataSetChanged();
                    // The progress bar is hidden only on this path; paging requests never show it.
                    fragment.progressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
