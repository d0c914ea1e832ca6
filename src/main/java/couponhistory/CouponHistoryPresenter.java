/*
 * Subscribes to the repository's usage history. A success is turned into display items for the
 * view, and a failure goes to the empty or error screen. The view, bag and repository are public
 * fields and must be set before loadData runs.
 */
package couponhistory;

import com.torlanix.module.coupon.service.GetCouponHistoryException;

import java.util.ArrayList;
import java.util.List;

import coupon.history.model.HistoryCouponItem;
import coupon.history.model.HistoryListItem;
import coupon.history.model.HistorySeparatorItem;
import coupon.history.model.HistoryTimeItem;
import coupon.repository.CouponRepository;
import cytero.model.CyteRoUsingDetail;
import y3.DisposableBag;

/**
 * Loads the member's used and expired e-coupons into the history view: the coupons with a separator
 * between them, then the time of this load.
 */
public class CouponHistoryPresenter {

    public CouponHistoryDataSource view;
    public DisposableBag disposables;
    public CouponRepository couponRepository;

    public void loadData() {
        disposables.add(couponRepository.getUsingHistory().subscribe(
                coupons -> view.showHistory(toItems((List<CyteRoUsingDetail>) coupons)),
                error -> {
                    // Only an EMPTY history error shows the empty state; any other failure passes
                    // its message, which may be null, to showError.
                    if (error instanceof GetCouponHistoryException
                            && ((GetCouponHistoryException) error).errorType == GetCouponHistoryException.ErrorType.EMPTY) {
                        view.showEmpty();
                    } else {
                        view.showError(error.getMessage());
                    }
                }));
    }

    static List<HistoryListItem> toItems(List<CyteRoUsingDetail> coupons) {
        List<HistoryListItem> items = new ArrayList<>();
        for (CyteRoUsingDetail coupon : coupons) {
            // A separator goes only between coupons. Three coupons give coupon, separator, coupon,
            // separator, coupon, then the time item: six items. An empty list gives the time item
            // alone, not the empty state.
            if (!items.isEmpty()) {
                items.add(new HistorySeparatorItem());
            }
            items.add(new HistoryCouponItem(coupon));
        }
        items.add(new HistoryTimeItem(System.currentTimeMillis()));
        return items;
    }
}
