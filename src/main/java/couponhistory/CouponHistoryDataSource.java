package couponhistory;

import java.util.List;

import coupon.history.model.HistoryListItem;

/** What the coupon history presenter shows its load in. */
public interface CouponHistoryDataSource {
    void showHistory(List<HistoryListItem> items);

    void showEmpty();

    void showError(String message);
}
