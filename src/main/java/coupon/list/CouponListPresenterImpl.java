/*
 * Drives the coupon list screen. It fetches the shop's coupons with member status, sorts them into
 * sections and pushes flat list rows to the view. Collecting a coupon either goes straight to the
 * repository when the legacy switch is on, or stores the coupon as pending in preferences and
 * opens help. onResume then reloads with isRetry while a pending id exists, so the pending coupon
 * is collected or cleared. couponItems holds the last built rows and is marked in place during a
 * collect, and a subscription to the repository events stream reloads the list on each event.
 */
package coupon.list;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoIdData;
import com.torlanix.data.model.cytero.CyteRoListResponse;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoStatusList;
import com.torlanix.module.coupon.service.CollectCouponException;
import com.torlanix.module.coupon.service.GetCouponListException;
import com.torlanix.retrofit.TorlaNixApiClient;

import coupon.list.item.CouponItem;
import coupon.list.item.CouponItemWithFlags;
import coupon.list.item.CouponListItem;
import coupon.list.item.MoreItem;
import coupon.list.item.StringItem;
import coupon.repository.CouponRepository;
import coupon.repository.CyteRoApi;
import coupon.repository.PendingCouponStore;

import cytero.model.CyteRoItem;

import app.bridge.component.ComponentConfig;
import app.resources.StringIds;
import app.core.base.util.date.DateFormatter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListPresenterImpl implements CouponListPresenter {
    public final Context context;
    public final CompositeDisposable disposables;
    public final CouponRepository couponManager;
    public final CouponListView view;
    public final ComponentConfig cyteroSwitch;
    public final PendingCouponStore preferences;
    /**
     * Current subscription to repository events. It is replaced on each listenForDownloadEvents
     * call and disposed through disposables.remove while a collect runs.
     */
    public Disposable reloadDisposable;
    /**
     * Rows from the last successful build; findCouponItem searches them, and the collect steps
     * flag items here before redrawing.
     */
    public List<CouponListItem> couponItems = new ArrayList<>();
    /**
     * The view is wired and the events subscription opened at construction, so any later event
     * reloads the list without further setup.
     */
    public CouponListPresenterImpl(Context context, CouponRepository couponManager, CouponListView view, CompositeDisposable disposables, ComponentConfig cyteroSwitch, PendingCouponStore preferences) {
        this.context = context;
        this.couponManager = couponManager;
        this.view = view;
        this.disposables = disposables;
        this.cyteroSwitch = cyteroSwitch;
        this.preferences = preferences;
        view.setPresenter(this);
        listenForDownloadEvents();
    }
    @Override
    public boolean isCyteroEnabled() {
        return cyteroSwitch.isLegacyEnabled();
    }
    @Override
    public void loadCoupons(boolean isRetry) {
        view.showLoading();
        fetchCouponList(isRetry);
    }
    @Override
    public void onCollectCoupon(CyteRoItem cyteRo) {
        if (cyteroSwitch.isLegacyEnabled()) {
            collectCoupon(cyteRo.couponId, cyteRo.isTicketCoupon());
        } else {
            // Without the legacy switch nothing is collected here. The id and the ticket flag are
            // saved as pending so that a later retry reload can act on them.
            SharedPreferences.Editor editor = preferences.preferences.edit();
            editor.putLong("com.torlanix.module.coupon.pending_coupon_id", cyteRo.couponId);
            editor.apply();
            SharedPreferences.Editor editor2 = preferences.preferences.edit();
            editor2.putBoolean("com.torlanix.module.coupon.pending_coupon_is_first_download", cyteRo.isTicketCoupon());
            editor2.apply();
            view.openCouponHelp();
        }
    }
    /**
     * Removes both keys written by onCollectCoupon; each removal is applied on its own editor.
     */
    public final void clearPendingCoupon() {
        SharedPreferences.Editor editor = preferences.preferences.edit();
        editor.remove("com.torlanix.module.coupon.pending_coupon_id");
        editor.apply();
        SharedPreferences.Editor editor2 = preferences.preferences.edit();
        editor2.remove("com.torlanix.module.coupon.pending_coupon_is_first_download");
        editor2.apply();
    }
    public final void collectCoupon(long couponId, boolean isFirstDownload) {
        // The cast expects the id to belong to an available row, the only rows built as
        // CouponItemWithFlags. A null result skips the marking but the collect still runs.
        CouponItemWithFlags item = (CouponItemWithFlags) findCouponItem(couponId);
        if (item != null) {
            // The row is flagged expired and not used while the request runs.
            // CollectSubscriber.onNext flips both flags once the collect succeeds.
            item.expired = true;
            item.used = false;
        }
        view.setCouponList(couponItems);
        view.refreshContent();
        // The reload subscription is dropped during the collect. onCollectSuccess and onError
        // subscribe again through listenForDownloadEvents.
        if (reloadDisposable != null) {
            disposables.remove(reloadDisposable);
        }
        // Adding to disposables ties the request to the presenter's other subscriptions.
        disposables.add(couponManager.collectCoupon(couponId, isFirstDownload).subscribeWith(new CollectSubscriber(couponId)));
    }
    /**
     * Handles the collect result for one coupon id, adding a status lookup for coupons whose
     * discount type text is "Relative", and restores the reload listener on every outcome.
     */
    public class CollectSubscriber extends DisposableSubscriber<String> {
        public final long couponId;
        CollectSubscriber(long couponId) {
            this.couponId = couponId;
        }
        @Override
        public void onNext(String msg) {
            CouponItemWithFlags couponItem = (CouponItemWithFlags) findCouponItem(couponId);
            if (couponItem != null) {
                couponItem.expired = false;
                couponItem.used = true;
            }
            // For "Relative" coupons the member status is fetched so that CollectCouponSubscriber
            // can copy the use dates onto the row before the redraw; any other coupon finishes at
            // once.
            if (couponItem != null && "Relative".equals(couponItem.coupon.discountTypeText)) {
                disposables.add(couponManager.remoteSource.getMemberCouponStatusList(String.valueOf(couponId), 0L, String.valueOf(0)).map(response -> {
                    // The first status entry is used. A null or empty response maps to a fresh
                    // status object, so the chain still emits and the collect still finishes.
                    if (response != null) {
                        List<CyteRoMemberCyteRoStatusList> statusList = response.MemberCyteRoStatusList;
                        if (statusList != null && !statusList.isEmpty()) {
                            return response.MemberCyteRoStatusList.get(0);
                        }
                    }
                    return new CyteRoMemberCyteRoStatusList();
                }).subscribeWith(new CollectCouponSubscriber(this, couponItem, msg)));
            } else {
                onCollectSuccess(msg, couponId);
            }
        }
        @Override
        public void onError(Throwable e) {
            // Both error paths call listenForDownloadEvents, restoring the reload subscription
            // that collectCoupon removed.
            if (e instanceof CollectCouponException) {
                CollectCouponException ex = (CollectCouponException) e;
                listenForDownloadEvents();
                CyteRoFirstDownloadByCyteRoIdData data = ex.firstDownloadData;
                // Error types are matched by ordinal. Ordinal 2 shows the first-download and taken
                // times, ordinal 1 shows the first-download time with the start and end times, and
                // any other type shows the exception's own message under the failure title.
                switch (ex.errorType.ordinal()) {
                    case 2 : {
                        // Each date gets applyDefaultFormat before toString supplies it as an
                        // argument to the string resource.
                        DateFormatter firstDownload = new DateFormatter(data.getFirstDownloadDateTime());
                        firstDownload.applyDefaultFormat();
                        DateFormatter taken = new DateFormatter(data.getTakenDateTime());
                        taken.applyDefaultFormat();
                        view.showAlert("", context.getString(StringIds.coupon_collect_first_download_error_already_collect, firstDownload.toString(), taken.toString()));
                        return;
                    }
                    case 1 : {
                        DateFormatter firstDownload = new DateFormatter(data.getFirstDownloadDateTime());
                        firstDownload.applyDefaultFormat();
                        DateFormatter start = new DateFormatter(data.getStartDateTime());
                        start.applyDefaultFormat();
                        DateFormatter end = new DateFormatter(data.getEndDateTime());
                        end.applyDefaultFormat();
                        view.showAlert("", context.getString(StringIds.coupon_collect_first_download_error_not_in_date, firstDownload.toString(), start.toString(), end.toString()));
                        return;
                    }
                    default: {
                        view.showAlert(context.getString(StringIds.cytero_get_fail_title), ex.errorMessage);
                        return;
                    }
                }
            }
            // A throwable of any other type gets only the generic failure title, as a message
            // instead of an alert.
            view.showMessage(context.getString(StringIds.cytero_get_fail_title));
            listenForDownloadEvents();
        }
        @Override
        public void onComplete() {}
        /**
         * Redraws from couponItems with the flags set in onNext, animates the coupon's removal and
         * shows msg unless it is empty. It is also reached from CollectCouponSubscriber on both of
         * its paths.
         */
        public final void onCollectSuccess(String msg, long couponId) {
            view.setCouponList(couponItems);
            view.animateRemoveCoupon(couponId);
            if (!"".equals(msg)) {
                view.showMessage(msg);
            }
            // The event is sent while this presenter's reload subscription is still removed. The
            // subscription is restored only on the next line.
            couponManager.events.onNext(new CouponRepository.Placeholder());
            listenForDownloadEvents();
        }
    }
    /**
     * Sorts coupons into four sections by ticket flag, legacy switch and status ordinal, drops
     * HIDDEN, and emits available, collected and invalid rows under separator headers. Example: a
     * ticket coupon with ordinal 3 and a plain coupon with ordinal 6 give an available header, one
     * CouponItemWithFlags built with 1, an invalid header and one CouponItem built with 3.
     */
    @VisibleForTesting public List<CouponListItem> buildCouponItems(List<CyteRoItem> cyteRoList) {
        List<CouponListItem> couponListItems = new ArrayList<>();
        // Empty input returns Collections.emptyList, which is immutable, and that list may become
        // couponItems.
        if (cyteRoList.isEmpty()) {
            return Collections.emptyList();
        }
        // All four lists are created up front, so the get at the end of the loop never returns
        // null.
        Map<CouponSection, List<CyteRoItem>> sectionedMap = new HashMap<>();
        sectionedMap.put(CouponSection.COLLECTED, new ArrayList<CyteRoItem>());
        sectionedMap.put(CouponSection.AVAILABLE, new ArrayList<CyteRoItem>());
        sectionedMap.put(CouponSection.INVALID, new ArrayList<CyteRoItem>());
        sectionedMap.put(CouponSection.HIDDEN, new ArrayList<CyteRoItem>());
        for (CyteRoItem coupon : cyteRoList) {
            CouponSection section;
            // statuses are matched by their ordinal in CyteRoItem.UseStatus
            if (coupon.isTicketCoupon()) {
                // With the legacy switch on, ticket coupons also count ordinal 8 as collected.
                // With it off, a ticket coupon can only be available, invalid or hidden.
                if (cyteroSwitch.isLegacyEnabled()) {
                    switch (coupon.status.ordinal()) {
                        case 1: {
                            section = CouponSection.COLLECTED;
                            break;
                        }
                        case 3: {
                            section = CouponSection.AVAILABLE;
                            break;
                        }
                        case 7:
                        case 8: {
                            section = CouponSection.COLLECTED;
                            break;
                        }
                        case 6: {
                            section = CouponSection.INVALID;
                            break;
                        }
                        default: {
                            section = CouponSection.HIDDEN;
                        }
                    }
                } else if (coupon.status.ordinal() == 3) {
                    section = CouponSection.AVAILABLE;
                } else if (coupon.status.ordinal() == 6) {
                    section = CouponSection.INVALID;
                } else {
                    section = CouponSection.HIDDEN;
                }
            } else {
                switch (coupon.status.ordinal()) {
                    case 1:
                    case 7: {
                        section = CouponSection.COLLECTED;
                        break;
                    }
                    case 3: {
                        section = CouponSection.AVAILABLE;
                        break;
                    }
                    case 6: {
                        section = CouponSection.INVALID;
                        break;
                    }
                    default: {
                        section = CouponSection.HIDDEN;
                    }
                }
            }
            sectionedMap.get(section).add(coupon);
        }
        List<CyteRoItem> available = sectionedMap.get(CouponSection.AVAILABLE);
        List<CyteRoItem> collected = sectionedMap.get(CouponSection.COLLECTED);
        List<CyteRoItem> invalid = sectionedMap.get(CouponSection.INVALID);
        // A list that holds only HIDDEN coupons counts as empty for the view.
        boolean empty = available.isEmpty() && collected.isEmpty() && invalid.isEmpty();
        if (empty) {
            return Collections.emptyList();
        }
        // When only invalid coupons exist, the available header still appears, followed by a
        // MoreItem instead of coupon rows.
        if (available.isEmpty() && collected.isEmpty()) {
            couponListItems.add(new StringItem(context.getString(StringIds.coupon_list_item_separator_title_available)));
            couponListItems.add(new MoreItem());
        } else {
            couponListItems.add(new StringItem(context.getString(StringIds.coupon_list_item_separator_title_available)));
            if (!available.isEmpty()) {
                // Available rows sort by end time, earliest first, and collected rows by use start
                // time. Invalid rows keep the fetched order.
                Collections.sort(available, new AvailableCouponComparator());
                for (CyteRoItem couponsAvailable : available) {
                    couponListItems.add(new CouponItemWithFlags(1, couponsAvailable));
                }
            }
            if (!collected.isEmpty()) {
                Collections.sort(collected, new CollectedCouponComparator());
                for (CyteRoItem couponsCollected : collected) {
                    couponListItems.add(new CouponItem(2, couponsCollected));
                }
            }
        }
        if (!invalid.isEmpty()) {
            couponListItems.add(new StringItem(context.getString(StringIds.coupon_list_item_separator_title_invalid)));
            for (CyteRoItem couponsInvalid : invalid) {
                couponListItems.add(new CouponItem(3, couponsInvalid));
            }
        }
        return couponListItems;
    }
    /**
     * A linear scan that returns the first CouponItem with a matching id. It returns null when
     * none matches or couponItems is null, and rows that are not CouponItem instances are skipped.
     */
    public final CouponItem findCouponItem(long couponId) {
        if (couponItems != null) {
            for (int i = 0; i < couponItems.size(); i++) {
                CouponListItem item = couponItems.get(i);
                if (item instanceof CouponItem && ((CouponItem) item).coupon.couponId == couponId) {
                    return ((CouponItem) item);
                }
            }
        }
        return null;
    }
    /**
     * Maps the shop's list response to coupons, fetches member status, and merges both into
     * CyteRoItems through the flatMap result selector. single turns an empty stream into an empty
     * list, and the API error handler runs before the observer's onError.
     */
    public void fetchCouponList(final boolean isRetry) {
        CyteRoApi cyteRoApi = couponManager.remoteSource;
        int shopId = couponManager.shopId;
        disposables.add((Disposable) app.util.string.FormatUtils.applySchedulers(TorlaNixApiClient.instance.cyteRoService.getCyteRoList(shopId)).doOnError(cyteRoApi.errorHandler)
                .map(response -> couponManager.getCouponList((CyteRoListResponse) response))
                .flatMap(coupons -> couponManager.fetchMemberStatus((List) coupons),
                (coupons, statusList) -> couponManager.buildCouponItems((List) coupons, (CyteRoStatusList) statusList)).single(new ArrayList<>())
                .subscribeWith(new DisposableSingleObserver<List<CyteRoItem>>() {
            @Override public void onSuccess(@NonNull List<CyteRoItem> eCoupons) {
                // On a retry with the pending first-download flag set, the pending coupon is kept
                // only while it still appears as a ticket coupon outside both collected statuses.
                // Otherwise the pending keys are cleared and the fetched list is shown.
                if (isRetry) {
                    boolean needCollect = preferences.preferences.getBoolean("com.torlanix.module.coupon.pending_coupon_is_first_download", false);
                    // When the flag is false or absent, the existence check is skipped and the
                    // branch below either collects or clears directly.
                    if (needCollect) {
                        boolean isPendingCouponExists = false;
                        long pendingCouponId = preferences.getPendingCouponId();
                        for (CyteRoItem coupon : eCoupons) {
                            if ((pendingCouponId == coupon.couponId)
                                    && coupon.isTicketCoupon()
                                    && !CyteRoItem.UseStatus.COLLECTED.equals(coupon.status)
                                    && !CyteRoItem.UseStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED.equals(coupon.status)) {
                                isPendingCouponExists = true;
                                break;
                            }
                        }
                        if (!isPendingCouponExists) {
                            clearPendingCoupon();
                            couponItems = buildCouponItems(eCoupons);
                            view.setCouponList(couponItems);
                            view.refreshContent();
                            return;
                        }
                    }
                    // A member who logged in takes the pending coupon (collectCoupon redraws the list
                    // already held); one who came back without logging in sees the fetched list.
                    if (cyteroSwitch.isLegacyEnabled()) {
                        // The id and flag are read before clearPendingCoupon removes them;
                        // reversing the two calls would collect with the stored defaults.
                        collectCoupon(preferences.getPendingCouponId(), preferences.preferences.getBoolean("com.torlanix.module.coupon.pending_coupon_is_first_download", false));
                        clearPendingCoupon();
                    } else {
                        clearPendingCoupon();
                        couponItems = buildCouponItems(eCoupons);
                        view.setCouponList(couponItems);
                        view.refreshContent();
                    }
                } else {
                    // A plain reload rebuilds couponItems, so any flags set on the previous rows
                    // are lost.
                    couponItems = buildCouponItems(eCoupons);
                    view.setCouponList(couponItems);
                    view.refreshContent();
                }
            }
            @Override public void onError(@NonNull Throwable e) {
                // Only an EMPTY GetCouponListException shows the empty state; every other error,
                // including other list exception types, shows the error view.
                if (e instanceof GetCouponListException) {
                    final GetCouponListException ece = (GetCouponListException)e;
                    if (GetCouponListException.ErrorType.EMPTY.equals(ece.errorType)) {
                        view.showEmpty();
                        return;
                    }
                }
                view.showError();
            }
        }));
    }
    /**
     * Every event triggers a non-retry reload. The subscription is kept in reloadDisposable so
     * collectCoupon can remove it, and it is added to disposables.
     */
    public final void listenForDownloadEvents() {
        reloadDisposable = couponManager.events.subscribe(new Consumer<CouponRepository.Placeholder>() {
            @Override public void accept(CouponRepository.Placeholder placeholder) {
                loadCoupons(false);
            }
        });
        if (reloadDisposable != null) {
            disposables.add(reloadDisposable);
        }
    }
    @Override public void onResume() {
        // -1 is the value this check treats as no pending coupon. Any other stored id makes the
        // reload a retry, so fetchCouponList handles the deferred collect.
        boolean isPendingCouponExists = preferences.getPendingCouponId() != -1L;
        if (isPendingCouponExists) {
            loadCoupons(true);
        } else {
            loadCoupons(false);
        }
    }
    /**
     * Orders by use start time, earliest first. Comparing the longs directly avoids the overflow
     * that subtracting them could hit.
     */
    @VisibleForTesting public static class CollectedCouponComparator implements Comparator<CyteRoItem> {
        @Override
        public int compare(CyteRoItem o1, CyteRoItem o2) {
            long s1 = o1.useStartDateTime.getTimeLong();
            long e2 = o2.useStartDateTime.getTimeLong();
            return s1 < e2 ? -1 : ( s1 == e2 ? 0 : 1);
        }
    }
    /**
     * Orders by end time, earliest first, so coupons ending soonest lead the available section;
     * comparing directly avoids subtraction overflow.
     */
    @VisibleForTesting public static class AvailableCouponComparator implements Comparator<CyteRoItem> {
        @Override
        public int compare(CyteRoItem o1, CyteRoItem o2) {
            long e1 = o1.endDateTime.getTimeLong();
            long e2 = o2.endDateTime.getTimeLong();
            return e1 < e2 ? -1 : ( e1 == e2 ? 0 : 1);
        }
    }
    /**
     * HIDDEN receives every coupon whose status fits no shown section, and buildCouponItems never
     * emits it.
     */
    public enum CouponSection {
        COLLECTED,
        AVAILABLE,
        INVALID,
        HIDDEN
    }
}
