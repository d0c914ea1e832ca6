/*
 * A brand membership block with two link texts, a point display and a barcode button, whose
 * behaviour depends on the member state: not logged in, logged in, or location VIP. bind stores
 * the activity and point data, wires up the links and refreshes the point text. A tap acts at once
 * when the member qualifies. Otherwise it saves what was tapped in PendingTargetStore and shows a
 * dialog that leads to login or member setup. onResume recomputes the state and replays the saved
 * action only if the state has changed to VIP. In every other case the saved action is discarded.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

import app.core.api.ApiReturnCode;
import app.cms.config.AppConfig;
import app.core.LayoutRes;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.analytics2.GaEventTracker;
import app.brivanor.BrivaNorPreferences;
import app.core.feature.MemberZoneLauncher;
import app.navigation.PageNavigator;
import app.theme.UiStylesKt;
import app.core.widget.brand.BrandO2OBindable;
import app.ui.radio.Navigator;
import app.core.route.ActivityRoute;
import app.core.route.PageRoute;
import app.core.web.WebPageActivity;

public class ShopBrandO2OView extends ConstraintLayout implements BrandO2OBindable {
    public TextView group1Text;
    public TextView group2Text;
    public TextView pointText;
    public ImageView barcodeImage;
    /**
     * The point response passed to bind. It is null until then, and getSize and getPointString
     * treat null as a missing or failed point lookup.
     */
    public OuterPoint outerPoint;
    public BrivaNorPreferences memberInfo;
    /**
     * Computed in the constructor and again in onResume, so it can be out of date between a login
     * and the next resume.
     */
    public MemberStatus memberStatus;
    /**
     * Set only by bind. The member zone is launched from this activity.
     */
    public Activity activity;
    public PendingTargetStore pendingTargetStore;

    public enum MemberStatus {
        NotLogin, Login, LocationVip
    }

    public ShopBrandO2OView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutRes.layout_o2o_brand_family, this);
        group1Text = (TextView) findViewById(ViewIds.brand_o2o_layout_group1_text);
        group2Text = (TextView) findViewById(ViewIds.brand_o2o_layout_group2_image);
        pointText = (TextView) findViewById(ViewIds.brand_o2o_layout_point_text);
        barcodeImage = (ImageView) findViewById(ViewIds.brand_o2o_layout_barcode_img);
        memberInfo = new BrivaNorPreferences(getContext());
        memberStatus = getMemberStatus();
        pendingTargetStore = new PendingTargetStore(getContext());
    }

    /**
     * The session manager is checked first, so a stored VIP flag only counts once the user is
     * logged in.
     */
    private MemberStatus getMemberStatus() {
        if (!ShopApp.instance.getSessionManager().isLoggedIn()) {
            return MemberStatus.NotLogin;
        } else if (memberInfo.isLocationVip()) {
            return MemberStatus.LocationVip;
        } else {
            return MemberStatus.Login;
        }
    }

    /**
     * Returns the font size in sp for the point text. For a VIP with a successful point response,
     * longer numbers get smaller text: 123456 has six digits and gives 13, 12345 gives 14, and
     * 1234 gives 15. A VIP with no response, or with a return code other than API0001, gets 14,
     * and every other state gets 11.
     */
    private int getSize() {
        if (memberStatus == MemberStatus.LocationVip) {
            boolean isPointSetApiFail = (outerPoint == null || (outerPoint != null && ApiReturnCode.from(outerPoint.ReturnCode) != ApiReturnCode.API0001));
            if (!isPointSetApiFail) {
                String quantity = String.valueOf(outerPoint.Data.Point);
                if (quantity.length() >= 6) {
                    return toSp(13);
                } else if (quantity.length() >= 5) {
                    return toSp(14);
                } else {
                    return toSp(15);
                }
            } else {
                return toSp(14);
            }
        }
        return toSp(11);
    }

    @Override
    public void bind(Activity activity, final CustomizeBrandData brandData, OuterPoint outerPoint) {
        this.outerPoint = outerPoint;
        this.activity = activity;
        group1Text.setText(brandData.VipMemberCustomLinkGroup01.DisplayText);
        // The tag holds the group's display name, which openUrlByStatus later reads back for the
        // dialog message.
        group1Text.setTag(getResources().getString(StringResources.o2o_point));
        group1Text.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                GaEventTracker.trackCategoryEventWithLabel(getResources().getString(StringResources.ga_category_o2o_block),
                        getResources().getString(StringResources.ga_action_o2o_custom),
                        getResources().getString(StringResources.ga_label_o2o_group1)
                );
                GaEventTracker.logResultWay(getContext().getString(StringResources.fa_home),
                        getContext().getString(StringResources.fa_app_brand_002),
                        2, null);
                openUrlByStatus(brandData.VipMemberCustomLinkGroup01.Url, group1Text.getTag().toString());
            }
        });
        group2Text.setText(brandData.VipMemberCustomLinkGroup02.DisplayText);
        group2Text.setTag(getResources().getString(StringResources.o2o_preorder));
        group2Text.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                GaEventTracker.trackCategoryEventWithLabel(getResources().getString(StringResources.ga_category_o2o_block),
                        getResources().getString(StringResources.ga_action_o2o_custom),
                        getResources().getString(StringResources.ga_label_o2o_group2)
                );
                GaEventTracker.logResultWay(getContext().getString(StringResources.fa_home),
                        getContext().getString(StringResources.fa_app_brand_003),
                        3, null);
                openUrlByStatus(brandData.VipMemberCustomLinkGroup02.Url, group2Text.getTag().toString());
            }
        });
        updatePointText();
        // The barcode image and the point text (through updatePointText) share this one listener.
        barcodeImage.setOnClickListener(barcodeClickListener);
    }

    /**
     * Stored barcode info launches the member zone whatever the state. Without it, a guest or
     * plain member has the barcode saved as pending and sees the matching dialog, and a VIP gets
     * no action.
     */
    public View.OnClickListener barcodeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            GaEventTracker.trackCategoryEventWithLabel(getResources().getString(StringResources.ga_category_o2o_block),
                    getResources().getString(StringResources.ga_action_o2o_barcode),
                    getResources().getString(StringResources.ga_label_o2o_show_barcode)
            );
            GaEventTracker.logResultWay(getContext().getString(StringResources.fa_home),
                    getContext().getString(StringResources.fa_app_brand_001),
                    1, null);
            if (hasBrandInfo()) {
                new MemberZoneLauncher().launch(activity);
            } else if (memberStatus == MemberStatus.NotLogin) {
                pendingTargetStore.savePendingTarget(memberStatus, PendingTargetStore.TARGET_BARCODE);
                showNotLoginDialog(getResources().getString(StringResources.shop_brand_o2o_not_login_msg_point));
            } else if (memberStatus == MemberStatus.Login) {
                pendingTargetStore.savePendingTarget(memberStatus, PendingTargetStore.TARGET_BARCODE);
                showNotSettingDialog(getResources().getString(StringResources.shop_brand_o2o_not_setting_msg_point));
            }
        }
    };

    /**
     * Links open only for a VIP. For a guest or plain member, the URL is saved with the current
     * state and a dialog is shown with the group name inserted into its message.
     */
    private void openUrlByStatus(String url, String groupName) {
        switch (memberStatus) {
            default:
                break;
            case NotLogin: {
                pendingTargetStore.savePendingUrl(PendingTargetStore.TARGET_URL, memberStatus, url);
                showNotLoginDialog(getResources().getString(StringResources.shop_brand_o2o_not_login_msg_group, groupName));
                break;
            }
            case Login: {
                pendingTargetStore.savePendingUrl(PendingTargetStore.TARGET_URL, memberStatus, url);
                showNotSettingDialog(getResources().getString(StringResources.shop_brand_o2o_not_setting_msg_group, groupName));
                break;
            }
            case LocationVip:
                openUrl(url);
                break;
        }
    }

    private boolean hasBrandInfo() {
        return isLocationSet();
    }

    /**
     * Both the barcode value and its type must be non-empty in the member preferences.
     */
    public final boolean isLocationSet() {
        return !TextUtils.isEmpty(memberInfo.getBarcode()) &&
                !TextUtils.isEmpty(memberInfo.getBarcodeType());
    }

    /**
     * Converts dp to pixels and divides by scaledDensity, giving a value for setTextSize, which
     * takes sp by default. The int cast truncates any fraction.
     */
    public final int toSp(float dp) {
        DisplayMetrics metric = getContext().getResources().getDisplayMetrics();
        return (int) (UiStylesKt.dpToPx(dp,metric) / metric.scaledDensity);
    }

    public final void openUrl(String url) {
        // The shop API refresh runs before either navigation path.
        ShopApp.shopApi.refresh();
        // Family-type apps open the URL in WebPageActivity through a redirect route that carries
        // it as an extra. Other app types open it as a web page in the cart flow.
        if ("family".equals(AppConfig.appType.getValue())) {
            Context context = getContext();
            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.extra.url", url);
            ((ActivityRoute) Navigator.createContentRedirectRoute(WebPageActivity.class, bundle)).run(context);
        } else {
            Navigator.openWebPageInCart(getContext(), url, false);
        }
    }

    @Override
    public void onResume() {
        // The state is recomputed first, because login or member setup may have happened while the
        // view was not resumed.
        memberStatus = getMemberStatus();
        updatePointText();
        // resume the action that was put on hold until login or member setup
        if (!pendingTargetStore.preferences.getString(PendingTargetStore.PENDING_TARGET, "").equals("")) {
            // A saved state equal to the current one means nothing has changed since the tap, so
            // the pending action is discarded.
            if (pendingTargetStore.preferences.getString(PendingTargetStore.MEMBER_STATUS, "").equals(memberStatus.name())) {
                pendingTargetStore.clearPending();
                return;
            }
            // Both values are read before clearPending blanks them.
            String target = pendingTargetStore.preferences.getString(PendingTargetStore.PENDING_TARGET, "");
            String url = pendingTargetStore.preferences.getString(PendingTargetStore.TARGET_URL_VALUE, "");
            pendingTargetStore.clearPending();
            // Only a VIP replays the action. For example, a link tapped while logged out is saved
            // under NotLogin. If the user then logs in and completes setup, this resume sees
            // LocationVip and opens the saved URL. If the user logs in without setup, the state is
            // Login and the action is dropped.
            switch (memberStatus) {
                default:
                case NotLogin:
                case Login: {
                    break;
                }
                case LocationVip: {
                    // The barcode replay also needs stored barcode info; without it nothing opens.
                    if (target.equals(PendingTargetStore.TARGET_BARCODE) && isLocationSet()) {
                        new MemberZoneLauncher().launch(activity);
                    } else if (target.equals(PendingTargetStore.TARGET_URL)) {
                        openUrl(url);
                    }
                }
            }
        }
    }

    public final void updatePointText() {
        // The text, size and click handler are refreshed together from the current state and point
        // data.
        pointText.setText(getPointString(memberStatus, outerPoint));
        pointText.setTextSize(getSize());
        pointText.setOnClickListener(barcodeClickListener);
    }

    /**
     * Guests see a register prompt and plain members see a prompt to fill in their data. A VIP
     * with point data sees the number when it has at most six digits: 123456 is shown, but 1234567
     * gives the out-of-range message. Missing data falls back to the generic point text, and so
     * does the default branch.
     */
    private String getPointString(MemberStatus memberStatus, OuterPoint outerPoint) {
        String pointStr;
        switch (memberStatus) {
            case NotLogin:
                pointStr = getContext().getString(StringResources.shop_brand_o2o_point_register);
                break;
            case Login:
                pointStr = getContext().getString(StringResources.shop_brand_o2o_point_write_data);
                break;
            case LocationVip:
                if (outerPoint != null && outerPoint.Data != null) {
                    String outerPointNumStr = String.valueOf(outerPoint.Data.Point);
                    if (outerPointNumStr.length() > 6) {
                        pointStr = getContext().getString(StringResources.shop_brand_o2o_points_out_of_range);
                    } else {
                        pointStr = getContext().getString(StringResources.shop_brand_o2o_points, outerPoint.Data.Point);
                    }
                } else {
                    pointStr = getContext().getString(StringResources.shop_brand_o2o_point);
                }
                break;
            default:
                pointStr = getContext().getString(StringResources.shop_brand_o2o_point);
        }
        return pointStr;
    }

    /**
     * The dialog cannot be cancelled, and its only button opens login.
     */
    public final void showNotLoginDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openLogin();
            }
        });
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    private void openLogin() {
        PageNavigator.openLogin(getContext(), null,null);
    }

    /**
     * Same non-cancelable form as showNotLoginDialog, but its button runs the primary route from
     * Navigator.
     */
    public final void showNotSettingDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openMemberSettings();
            }
        });
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    private void openMemberSettings() {
        ((PageRoute) Navigator.createPrimaryRoute()).run(getContext());
    }

    /**
     * Only makes the view visible; the data comes in separately through bind.
     */
    @Override public void show() {
        setVisibility(VISIBLE);

    }

    /**
     * Keeps one pending action in a private SharedPreferences file: the target kind, an optional
     * URL, and the member state at the time of the tap. A cleared entry is stored as empty
     * strings, which is what onResume checks for.
     */
    public static class PendingTargetStore {
        private static final String PENDING_TARGET = "pending.target";
        private static final String TARGET_BARCODE = "target.barcode";
        private static final String TARGET_URL = "target.url";
        private static final String TARGET_URL_VALUE = "target.url.value";
        private static final String MEMBER_STATUS = "pending.target.member.status.before.login";

        public SharedPreferences preferences;

        public PendingTargetStore(Context context) {
            preferences = context.getSharedPreferences("com.torlanix.brand.o2o.view.target",
                Context.MODE_PRIVATE);
        }

        public void savePendingTarget(MemberStatus memberstatus, String target) {
            SharedPreferences.Editor editor = preferences.edit();
            // The state is recorded so that onResume can tell whether it has changed since the
            // tap.
            editor.putString(MEMBER_STATUS, memberstatus.name());
            editor.putString(PENDING_TARGET, target);
            editor.apply();
        }

        /**
         * The targetUrl argument is stored as the pending target kind; the callers here pass
         * TARGET_URL.
         */
        public void savePendingUrl(String targetUrl, MemberStatus memberStatus, String url) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(MEMBER_STATUS, memberStatus.name());
            editor.putString(PENDING_TARGET, targetUrl);
            editor.putString(TARGET_URL_VALUE, url);
            editor.apply();
        }

        public void clearPending() {
            SharedPreferences.Editor editor = preferences.edit();
            // Keys are set to empty strings instead of being removed, which matches the
            // empty-string defaults that onResume reads.
            editor.putString(PENDING_TARGET, "");
            editor.putString(TARGET_URL_VALUE, "");
            editor.putString(MEMBER_STATUS, "");
            editor.apply();
        }
    }
}
