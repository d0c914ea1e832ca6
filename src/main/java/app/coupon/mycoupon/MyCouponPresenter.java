/*
 * Presenter for the member coupon list. It registers itself with its view and reloads whenever the
 * repository's event stream emits. loadMemberCoupons fetches the member's coupons for the
 * repository's shop and the given member type, and converts them to coupon models. It then gives
 * the view an empty state, a list of cards ending in a more row, or an error. Every subscription
 * goes into disposables, which the owner clears.
 */
package app.coupon.mycoupon;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.lib.rx.util.RxHelper;
import app.cytero.CyteRoUtil;
import cytero.model.CyteRoItem;
import coupon.repository.CouponRepository;
import coupon.list.item.CouponItem;
import coupon.list.item.CouponListItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

public class MyCouponPresenter implements ResumeListener {

    public final CouponRepository couponRepository;
    public final CouponListContract view;
    public final CompositeDisposable disposables;
    public final String memberType;

    public MyCouponPresenter(CouponRepository couponRepository, CouponListContract view,
                             CompositeDisposable disposables, String memberType) {
        this.couponRepository = couponRepository;
        this.view = view;
        this.disposables = disposables;
        this.memberType = memberType;
        view.setPresenter(this);
        // Reload whenever the coupon repository emits an event
        Disposable subscribe = this.couponRepository.events.subscribe(o -> loadMemberCoupons());
        if (subscribe != null) {
            this.disposables.add(subscribe);
        }
    }

    public final void loadMemberCoupons() {
        CouponRepository couponRepository = this.couponRepository;
        Consumer<Throwable> errorHandler = couponRepository.remoteSource.errorHandler;
        int shopId = couponRepository.shopId;
        // A failure runs the repository's error handler first and then reaches onError, which
        // shows the error view.
        this.disposables.add((Disposable) RxHelper.prepare(
                        TorlaNixApiClient.instance.cyteRoService.getMemberCyteRoList(shopId, this.memberType))
                .doOnError(errorHandler)
                .map(cyteRoMember -> (List<CyteRoItem>) couponRepository.toCouponModels(cyteRoMember))
                .single(new ArrayList<>())
                .subscribeWith(new DisposableSingleObserver<List<CyteRoItem>>() {
                    @Override
                    public void onSuccess(List<CyteRoItem> cyteRoItems) {
                        ArrayList<CouponListItem> list = new ArrayList<>();
                        if (cyteRoItems.isEmpty()) {
                            view.showEmpty();
                        } else {
                            // Gift types get type 3 and the rest type 1; for example, two gifts
                            // and one regular coupon give 3, 3, 1, followed by the section row of
                            // type 2.
                            for (CyteRoItem coupon : cyteRoItems) {
                                if (CyteRoUtil.isGiftType(coupon.discountTypeDef)) {
                                    list.add(new CouponItem(3, coupon));
                                } else {
                                    list.add(new CouponItem(1, coupon));
                                }
                            }
                            list.add(new SectionItem());
                            view.setCoupons(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }
                }));
    }

    @Override
    public void onResume() {
        loadMemberCoupons();
    }
}
