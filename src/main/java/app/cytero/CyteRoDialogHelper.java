/*
 * Decides which single promotional dialog to show once CyteRo details and shop coupons have
 * loaded, then builds and shows it. Two observers fill cyteroDetails or shopCoupons, set the
 * matching loaded flag and call showNextDialog, which waits until every enabled source has
 * arrived. showNextDialog stores the chosen coupon or draw-out entry in a field and calls
 * showDialog. showDialog records in shared preferences that the dialog was shown, then displays
 * it. Confirming the dialog sets a picked flag and starts the matching network call, whose
 * subscription is kept in subscriptions.
 */
package app.cytero;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.bridge.feature.CouponHelper;
import app.cms.config.AppConfig;
import app.core.base.config.service.ServiceType;
import app.core.AppMigrationPrefs;
import app.core.MemberPreferences;
import app.core.ShopApp;
import app.core.StringResources;
import app.coupon.CouponDialog;
import app.resources.CouponFilter;
import app.rx.DisposableHolder;
import app.rx.EmptySubscriber;
import app.graphql.coupon.CouponItem;
import app.theme.ThemeColorManager;
import app.ui.radio.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.torlanix.R;

import json.JsonHelper;

public class CyteRoDialogHelper {

    /**
     * Selects both the texts that showDialog builds and the request that is sent when the dialog
     * is confirmed.
     */
    public enum DialogType {
        FirstDownLoadCyteRo,
        FirstDownLoadCoupon,
        CyteRoDrawOut
    }

    /** The dialog's listener: the coupon it offers, by type, and the screen that shows it. */
    public abstract static class CouponClickListener implements CouponDialog.CouponDialogListener {
        public final FragmentActivity activity;
        public final long couponId;
        public final DialogType dialogType;

        public CouponClickListener(FragmentActivity activity, long couponId, DialogType dialogType) {
            this.activity = activity;
            this.couponId = couponId;
            this.dialogType = dialogType;
        }

        public FragmentActivity activity() {
            return activity;
        }
    }

    public FragmentActivity activity;
    public CyteRoPrefs prefsHelper;
    public PromotionMapperHelper provider;
    /**
     * CyteRoListObserver sets this to true once details arrive. Together with couponLoaded it lets
     * showNextDialog go past its readiness check.
     */
    public boolean cyteroLoaded = false;
    public boolean couponLoaded = false;
    /**
     * Null until the details load, so showNextDialog and findFirstDownloadDetail check for null
     * before iterating.
     */
    public List<CyteRoDetail> cyteroDetails;
    public List<CouponItem> shopCoupons;
    /**
     * Holds the subscriptions started by confirm clicks so they can be disposed together.
     */
    public DisposableHolder subscriptions = new DisposableHolder();
    /**
     * Written by showNextDialog just before it calls showDialog(FirstDownLoadCoupon), which reads
     * the coupon id from it. Showing that type without setting this first throws.
     */
    public CouponItem firstDownloadCoupon;
    /**
     * The same hand-off for the CyteRoDrawOut dialog: the entry to offer, which is also appended
     * to the stored received list.
     */
    public CyteRoDetail drawOutDetail;

    public CyteRoDialogHelper(FragmentActivity activity){
        this.activity = activity;
        prefsHelper = new CyteRoPrefs(activity);
        PromotionMapperHelper mapperHelper = new PromotionMapperHelper();
        Objects.requireNonNull(mapperHelper, "Cannot return null from a non-@Nullable @Provides method");
        this.provider = mapperHelper;
    }

    /**
     * Dialog priority: first-download e-coupon > first-download coupon > draw-out e-coupon
     */
    public static void showNextDialog(CyteRoDialogHelper ref){
        // A source blocks only while its feature is enabled and its data has not arrived. A
        // disabled feature counts as ready.
        boolean checkCyteRo = !ref.cyteroLoaded && AppConfig.ApiSettings.isFeatureEnabled(ServiceType.CyteRo);
        boolean checkCoupon = !ref.couponLoaded && AppConfig.ApiSettings.isCouponEnabled();
        boolean isCheckResourceReady = (!(checkCyteRo || checkCoupon));
        // Each observer calls this after storing its data. With both features enabled, the first
        // call returns here, and the second call, from whichever source arrives last, makes the
        // choice.
        if(isCheckResourceReady == false){
            return;
        }

        CyteRoDetail firstDownloadDetail = ref.findFirstDownloadDetail();
        // Requires a first-download entry, a dialog not shown before and an offer not picked. The
        // app register time must also lie within the entry's start and end.
        if (firstDownloadDetail != null &&
                !ref.prefsHelper.preferences.getBoolean(CyteRoPrefs.IS_FIRST_DOWNLOAD_DIALOG_SHOWED, false) && !ref.prefsHelper.isCyteRoFirstDownloadPicked() &&
                CyteRoUtil.isInValidPeriod(AppMigrationPrefs.getInstance().getAppRegisterTime(), firstDownloadDetail)) {
            // Counts every first-download entry for the title. For example, two such entries give
            // firstDownloadCount 2, so showDialog uses the plural title with "2".
            int firstDownloadCount = 0;
            if (ref.cyteroDetails != null){
                for (CyteRoDetail cyteroDetail: ref.cyteroDetails){
                    if (CyteRoUtil.isFirstDownloadType(cyteroDetail.TypeDef)){
                        firstDownloadCount++;
                    }
                }
            }
            ref.showDialog(DialogType.FirstDownLoadCyteRo,firstDownloadCount);
        } else {
            // Otherwise the coupon from selectBestCoupon is offered if its dialog was never shown,
            // it was never picked, and isInRange accepts its use start and end dates.
            CouponHelper couponHelper = CouponFilter.INSTANCE;
            CouponItem firstDownloadCouponCheck = couponHelper.selectBestCoupon(ref.shopCoupons);
            boolean shouldShowCouponDialog = (firstDownloadCouponCheck != null && !ref.prefsHelper.preferences.getBoolean(CyteRoPrefs.IS_COUPON_FIRST_DOWNLOAD_DIALOG_SHOWED, false) &&
                    !ref.prefsHelper.isCouponFirstDownloadPicked() && couponHelper.isInRange(firstDownloadCouponCheck.getUseStartDate(), firstDownloadCouponCheck.getUseEndDate()));
            if (shouldShowCouponDialog){
                // Stored so that showDialog can read the coupon id.
                ref.firstDownloadCoupon = firstDownloadCouponCheck;
            }
            if (shouldShowCouponDialog){
                ref.showDialog(DialogType.FirstDownLoadCoupon, 0);
            }else {
                // true when nothing was recorded yet or some e-coupon is not in the received list
                CyteRoShopCyteRoList promotionList = ref.prefsHelper.getSharedPromotionList();
                boolean hasUnreceivedCyteRo = true;
                if (promotionList != null && ref.cyteroDetails != null) {
                    HashMap<String, Long> obtainedCyteRoIds = ref.prefsHelper.buildCouponIdMap(promotionList);
                    hasUnreceivedCyteRo = false;
                    for (CyteRoDetail detail : ref.cyteroDetails) {
                        if (!obtainedCyteRoIds.containsKey(String.valueOf(detail.Id))) {
                            hasUnreceivedCyteRo = true;
                            break;
                        }
                    }
                }
                // Takes the first draw-out, open-card or birthday entry, in list order, whose id
                // is not in the stored received list. With no stored list it takes the first such
                // entry regardless of id. Example: ids 5 (FirstDownload), 7 (DrawOut) and 9
                // (OpenCard), with 7 already received, give index 2, which is id 9.
                if (hasUnreceivedCyteRo && ref.cyteroDetails != null) {
                    List<CyteRoDetail> cyteroDetails = ref.cyteroDetails;
                    CyteRoShopCyteRoList receivedList = ref.prefsHelper.getSharedPromotionList();
                    int detailIndexBestDraw = -1;
                    if (receivedList != null) {
                        HashMap<String, Long> receivedCyteRoIds = ref.prefsHelper.buildCouponIdMap(receivedList);
                        for (int i = 0; i < cyteroDetails.size(); i++) {
                            if (!receivedCyteRoIds.containsKey(String.valueOf(cyteroDetails.get(i).Id))
                                    && CyteRoUtil.isDrawOutOrCardType(cyteroDetails.get(i).TypeDef)) {
                                detailIndexBestDraw = i;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < cyteroDetails.size(); i++) {
                            if (CyteRoUtil.isDrawOutOrCardType(cyteroDetails.get(i).TypeDef)) {
                                detailIndexBestDraw = i;
                                break;
                            }
                        }
                    }
                    // When no entry matches, no dialog is shown.
                    if (detailIndexBestDraw >= 0) {
                        ref.drawOutDetail = ref.cyteroDetails.get(detailIndexBestDraw);
                        ref.showDialog(DialogType.CyteRoDrawOut, 0);
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry in list order whose type is firstdownload in any letter case.
     * Returns null for a null list or when nothing matches. A null TypeDef throws inside
     * isFirstDownloadType.
     */
    public final CyteRoDetail findFirstDownloadDetail(){
        if (cyteroDetails == null)
            return null;
        for (CyteRoDetail item: cyteroDetails){
            if (CyteRoUtil.isFirstDownloadType(item.TypeDef))
                return item;
        }
        return null;
    }

    public final void showDialog(DialogType dialogType, int firstDownloadCount){
        long now = System.currentTimeMillis();
        // Written with commit, which saves synchronously before the dialog is built.
        SharedPreferences.Editor triggerEditor = prefsHelper.preferences.edit();
        triggerEditor.putLong(CyteRoPrefs.LAST_CYTERO_DIALOG_TRIGGER, now);
        triggerEditor.commit();
        CouponDialog couponDialog = new CouponDialog(activity, dialogType);

        String strBigTitle = "";
        String strTitle = "";
        String strSubTitle = "";
        String strRightBtn = "";
        long couponId = -1;

        switch (dialogType) {
            case FirstDownLoadCyteRo:
                // The shown flag is set before the dialog appears, so dismissing the dialog still
                // stops showNextDialog from offering it again.
                SharedPreferences.Editor cyteroShownEditor = prefsHelper.preferences.edit();
                cyteroShownEditor.putBoolean(CyteRoPrefs.IS_FIRST_DOWNLOAD_DIALOG_SHOWED, true);
                cyteroShownEditor.commit();
                CyteRoDetail firstDownloadDetail = findFirstDownloadDetail();
                couponId = firstDownloadDetail != null ? firstDownloadDetail.Id : -1;
                // With more than one first-download entry, the big title names their count.
                // Otherwise it shows the first entry's discount label, or stays empty when there
                // is no entry.
                if(firstDownloadCount > 1){
                    strBigTitle = activity.getString(StringResources.shop_home_cytero_first_download_dialog_big_title_ecoupons, String.valueOf(firstDownloadCount));
                }else {
                    if (firstDownloadDetail != null) {
                        strBigTitle = CyteRoUtil.getDiscountLabel(activity, firstDownloadDetail);
                    }
                }
                strTitle = activity.getString(StringResources.shop_home_cytero_first_download_dialog_title_v3_coupon);
                strSubTitle = activity.getString(StringResources.shop_home_cytero_first_download_dialog_sub_title_v2);
                strRightBtn = activity.getResources().getString(StringResources.shop_home_dialog_right_btn);
                break;

            case FirstDownLoadCoupon:
                SharedPreferences.Editor couponShownEditor = prefsHelper.preferences.edit();
                couponShownEditor.putBoolean(CyteRoPrefs.IS_COUPON_FIRST_DOWNLOAD_DIALOG_SHOWED, true);
                couponShownEditor.commit();
                strBigTitle = activity.getString(StringResources.shop_home_cytero_first_download_dialog_big_title_coupon);
                strTitle = activity.getString(StringResources.shop_home_cytero_first_download_dialog_title_v3_coupon);
                strSubTitle = activity.getString(StringResources.shop_home_cytero_first_download_dialog_sub_title_v2);
                strRightBtn = activity.getResources().getString(StringResources.shop_home_dialog_right_btn);
                couponId = firstDownloadCoupon.getCouponId();
                break;

            case CyteRoDrawOut:
                // Records the offered entry as received before the dialog shows, so the next
                // showNextDialog run skips it. With no stored list it builds one holding a single
                // shop with an empty list. A stored list must hold at least one shop, because
                // get(0) reads the first.
                CyteRoShopCyteRoList promotionList = prefsHelper.getSharedPromotionList();
                if (promotionList == null) {
                    promotionList = new CyteRoShopCyteRoList();
                    promotionList.ShopCyteRoList = new ArrayList<>();
                    promotionList.ShopCyteRoList.add(new CyteRoShopCyteRo());
                    promotionList.ShopCyteRoList.get(0).CyteRoList = new ArrayList<>();
                }
                promotionList.ShopCyteRoList.get(0).CyteRoList.add(drawOutDetail);

                SharedPreferences.Editor promotionEditor = prefsHelper.preferences.edit();
                promotionEditor.putString(CyteRoPrefs.CYTERO_SHARE_PROMOTION, JsonHelper.gson.toJson(promotionList));
                promotionEditor.commit();

                strBigTitle = drawOutDetail != null ? CyteRoUtil.getDiscountLabel(activity, drawOutDetail) : "";
                strTitle = activity.getString(StringResources.shop_home_cytero_draw_out_dialog_title);
                strSubTitle = activity.getString(StringResources.shop_home_cytero_draw_out_dialog_sub_title);
                strRightBtn = activity.getResources().getString(StringResources.shop_home_dialog_right_btn_draw_out);
                couponId = drawOutDetail != null ? drawOutDetail.Id : -1;
                break;
        }
        couponDialog.bigTitleView.setText(strBigTitle);
        couponDialog.titleView.setText(strTitle);
        couponDialog.subTitleView.setText(strSubTitle);
        couponDialog.rightButtonText = strRightBtn;
        // Copied into an effectively final local so that the anonymous listener can capture it.
        long finalCouponId = couponId;
        couponDialog.listener = new CouponClickListener(activity, finalCouponId, dialogType) {
            @Override
            public void onEnsureButtonClick(DialogType dialogType) {
                EmptySubscriber<?> observer = null;
                switch (dialogType) {
                    case FirstDownLoadCyteRo:
                        prefsHelper.markFirstDownloadPicked();
                        observer = TorlaNixApiClient.getCyteRoDetail(finalCouponId, 0L).subscribeWith(
                                new CyteRoDetailSubscriber(activity));
                        break;
                    case FirstDownLoadCoupon:
                        SharedPreferences.Editor editor = prefsHelper.preferences.edit();
                        editor.putBoolean(CyteRoPrefs.IS_COUPON_FIRST_DOWNLOAD_PICKED, true);
                        editor.commit();
                        observer = TorlaNixApiClient.takeCoupon(finalCouponId).subscribeWith(
                                new CouponApplySubscriber(activity));
                        break;
                    case CyteRoDrawOut:
                        prefsHelper.markFirstDownloadPicked();
                        observer = TorlaNixApiClient.setMemberCyteRoByCyteRoId(finalCouponId, new MemberPreferences().getGuid()).subscribeWith(
                                new CyteRoOpenCardGetSubscriber(activity));
                        break;
                }
                // The observer is kept so it is disposed along with the holder. It stays null only
                // if the type matched no case.
                if (observer != null) {
                    subscriptions.disposables.add(observer);
                }
            }
        };
        Context context = couponDialog.activity;
        View contentView = couponDialog.view;
        String rightButtonText = couponDialog.rightButtonText;
        DialogInterface.OnClickListener positiveListener = couponDialog::onPositiveClick;
        String leftButtonText = couponDialog.activity.getResources().getString(StringResources.shop_home_dialog_left_btn);
        DialogInterface.OnClickListener negativeListener = couponDialog::onNegativeClick;
        // The dialog can be cancelled with back and, once shown, by touching outside it. The
        // positive button carries the type-specific text, and both buttons route to the
        // CouponDialog's own handlers.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).setCancelable(true)
                .setPositiveButton(rightButtonText, positiveListener)
                .setNegativeButton(leftButtonText, negativeListener).show();
        // getButton returns the buttons only after show(), so the colours are set here. Both
        // buttons use the same theme colour derived from ui_default.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ThemeColorManager.getInstance().getButtonTextColor(context.getResources().getColor(R.color.ui_default)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ThemeColorManager.getInstance().getButtonTextColor(context.getResources().getColor(R.color.ui_default)));
        dialog.setCanceledOnTouchOutside(true);

    }
}
