/*
 * Builds the coupon picker's rows from shopping cart data and pushes them to the view. Each
 * repository event shows loading and fetches the cart, and the result calls reload. loadCartData
 * instead routes the fetch result through handleReturnCode, which rebuilds only for certain codes.
 * Both paths re-read the controller's stored cart data into cartData, and updateCouponList then
 * groups the coupons and calls showCoupons. The view reads cartData back through
 * getSelectedCyteRoSlaveId to preselect a row.
 */
package coupon.online.use;

import android.app.Activity;
import android.content.Context;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import app.navigation.PageNavigator;
import app.resources.StringIds;
import app.rx.DisposableHolder;
import coupon.online.item.model.CouponUnmatchItemData;
import coupon.online.item.model.EmptyItem;
import coupon.online.item.model.ListItem;
import coupon.online.item.model.OfflineCouponItem;
import coupon.online.item.model.SelectableCouponItem;
import coupon.online.item.model.SeparatorItem;
import coupon.online.item.model.UsableCouponItem;
import coupon.repository.CouponRepository;
import coupon.repository.ShoppingCartController;
import coupon.repository.ShoppingCartV4Callback;
import cytero.model.CyteRoSummary;
import app.api.ApiReturnCode;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponPresenterImpl implements CouponPresenter {
    public final Context context;
    public final Activity activity;
    public final CouponOnlineUseView view;
    public final ShoppingCartController cartManager;
    public final CouponRepository cartRepository;
    public CouponChangeListener listener;
    public Disposable subscription;
    /**
     * The last cart snapshot taken from the controller. It is replaced by reload and by the
     * rebuild codes, and getSelectedCyteRoSlaveId guards it against null.
     */
    public ShoppingCartData cartData;
    /**
     * Set by the adapter's use-click listener and by the layout's preselection. A null value
     * records the no-coupon row.
     */
    public CyteRoSummary selectedItem;
    public DisposableHolder disposables;

    public CouponPresenterImpl(Context context,
                               Activity activity,
                               CouponOnlineUseView view,
                               CouponRepository cartRepository,
                               ShoppingCartController cartManager,
                               DisposableHolder disposables,
                               CouponChangeListener listener
    ) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.cartManager = cartManager;
        // The cart snapshot is read immediately, so getSelectedCyteRoSlaveId works before the
        // first update arrives.
        cartData = cartManager.getShoppingCartData2();
        this.cartRepository = cartRepository;
        this.disposables = disposables;
        this.listener = listener;

        // Every repository event starts a fresh cart fetch whose result reaches reload through
        // CartResponseHandler, so the list stays hidden behind the progress bar until showCoupons
        // runs.
        subscription = cartRepository.events.subscribe((event) -> {
            this.view.showLoading();
            this.cartManager.addCallback(new CartResponseHandler(this));
        });

        if (subscription != null) {
            this.disposables.disposables.add(subscription);
        }
    }

    @Override
    public long getSelectedCyteRoSlaveId() {
        // Missing cart data gives 0, the same value getSelectedCyteRoId returns, so the layout
        // then preselects the no-coupon row.
        return cartData != null ? cartData.getSelectedCyteRoSlaveId() : 0;
    }

    @Override
    public void setSelectedItem(CyteRoSummary coupon) {
        selectedItem = coupon;
    }

    @Override
    public void loadCartData() {
        // Unlike the event path, this fetch result goes through handleReturnCode, so the list is
        // rebuilt only for the codes handled there.
        cartManager.addCallback(new ShoppingCartV4Callback() {
            @Override
            public void onCartUpdated(ShoppingCartV4 cart) {
                handleReturnCode(cart);
            }
        });
    }

    @Override
    public long getSelectedCyteRoId() {
        return 0;
    }

    @Override
    public void openCouponDetail(CyteRoSummary item) {
        PageNavigator.openCouponProduct(activity, item.summaryId, item.summaryCount, "arg_from_shopping_cart");
    }

    public final void handleReturnCode(ShoppingCartV4 cart) {
        // A null mapping is ignored, as is every ordinal not listed below.
        ApiReturnCode returnCode = ApiReturnCode.from(cart.getReturnCode());
        if (returnCode != null) {
            // The switch is on enum ordinals, so reordering ApiReturnCode's constants changes
            // which responses rebuild the list.
            switch (returnCode.ordinal()) {
                case 10:
                case 15:
                case 16:
                    cartData = cartManager.getShoppingCartData2();
                    updateCouponList();
                    break;
                case 13:
                    // Ordinal 13 fetches the cart again and feeds the result back through this
                    // method, so consecutive 13 responses keep issuing fetches.
                    cartManager.addDataCallback(new ShoppingCartV4Callback() {
                        @Override
                        public void onCartUpdated(ShoppingCartV4 data) {
                            handleReturnCode(data);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    public enum CouponGroup {
        USEABLE,
        UNUSEABLE,
        UNMAT,
    }

    public void updateCouponList() {
        // If transferToSummary yields no coupons, items stays empty and the layout shows its empty
        // view.
        List<CyteRoSummary> coupons = cartRepository.transferToSummary(cartData);
        List<ListItem> items = new ArrayList<>();

        if (!coupons.isEmpty()) {
            // All three groups are inserted up front, so the get calls below never return null.
            HashMap<CouponGroup, ArrayList<CyteRoSummary>> couponGroups = new HashMap<>();

            couponGroups.put(CouponGroup.USEABLE, new ArrayList<>());
            couponGroups.put(CouponGroup.UNMAT, new ArrayList<>());
            couponGroups.put(CouponGroup.UNUSEABLE, new ArrayList<>());

            for (CyteRoSummary coupon : coupons) {
                // This condition is true exactly when summaryOnline is false, so an online coupon
                // is never unusable. For example, offline=true with online=false, or both false,
                // lands here; online=true goes on to the flag check.
                if ((coupon.summaryOffline && !coupon.summaryOnline)
                        || !(coupon.summaryOnline || coupon.summaryOffline)) {
                    couponGroups.get(CouponGroup.UNUSEABLE).add(coupon);
                } else {
                    // An online coupon is usable only when both summaryFlagTwo and
                    // summaryOfflineFlag are set; otherwise it is listed as unmatched.
                    if (coupon.summaryFlagTwo && coupon.summaryOfflineFlag) {
                        couponGroups.get(CouponGroup.USEABLE).add(coupon);
                    } else {
                        couponGroups.get(CouponGroup.UNMAT).add(coupon);
                    }
                }
            }

            items.add(new SeparatorItem(context.getString(StringIds.coupon_online_use_separator_can_use)));
            List<UsableCouponItem> usableCoupons = new ArrayList<>();
            for (CyteRoSummary coupon : couponGroups.get(CouponGroup.USEABLE)) {
                usableCoupons.add(new UsableCouponItem(coupon));
            }

            // With no usable coupons, an EmptyItem placeholder replaces both the coupons and the
            // selectable row. Otherwise the usable rows are followed by a SelectableCouponItem
            // with a null coupon, which is the row for choosing no coupon.
            if (usableCoupons.isEmpty()) {
                items.add(new EmptyItem());
            } else {
                items.addAll(usableCoupons);
                items.add(new SelectableCouponItem(null));
            }

            // The unmatched and unusable sections, each with its own separator, are added only
            // when they have coupons, with unmatched placed first.
            ArrayList<ListItem> unmatCoupons = new ArrayList<>();
            List<CyteRoSummary> unmatList = couponGroups.get(CouponGroup.UNMAT);
            if (unmatList != null && !unmatList.isEmpty()) {
                unmatCoupons.add(new SeparatorItem(context.getString(StringIds.coupon_online_use_separator_not_mat)));
                for (CyteRoSummary coupon : unmatList){
                    unmatCoupons.add(new CouponUnmatchItemData(coupon));
                }
            }
            items.addAll(unmatCoupons);

            ArrayList<ListItem> unusableCoupons = new ArrayList<>();
            List<CyteRoSummary> unuseList = couponGroups.get(CouponGroup.UNUSEABLE);
            if (unuseList != null && !unuseList.isEmpty()) {
                unusableCoupons.add(new SeparatorItem(context.getString(StringIds.coupon_online_use_separator_cant_use)));
                for (CyteRoSummary cyteRo : unuseList) {
                    unusableCoupons.add(new OfflineCouponItem(cyteRo));
                }
            }
            items.addAll(unusableCoupons);
        }
        view.showCoupons(items);
    }

    /**
     * Does the same rebuild as the rebuild codes in handleReturnCode, but without any code check.
     */
    public final void reload() {
        cartData = cartManager.getShoppingCartData2();
        updateCouponList();
    }

    public interface CouponChangeListener {
        void onChanged();
    }
}
