/*
 * Inflates the coupon dialog layout and handles its two buttons. The constructor picks a layout by
 * dialog type and looks up the three title views inside it, so a caller can fill them before
 * showing the view. Button clicks read everything they need from the listener, which must be a
 * CouponClickListener: its coupon id, dialog type and activity decide where a positive click
 * leads.
 */
package app.coupon;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import app.core.ViewIds;
import app.navigation.PageNavigator;
import app.cytero.CyteRoDialogHelper.CouponClickListener;
import app.cytero.CyteRoDialogHelper.DialogType;

public class CouponDialog {
    public Activity activity;
    public String text;
    public String rightButtonText;
    public CouponDialogListener listener;
    public View view;

    public TextView bigTitleView;
    public TextView titleView;
    public TextView subTitleView;


    public interface CouponDialogListener {
        void onEnsureButtonClick(DialogType dialogType);
    }

    /**
     * Ordinals 0, 1 and 2 all inflate the same layout with no parent, so the caller has to attach
     * the returned view itself.
     */
    public CouponDialog(Activity activity, DialogType dialogType) {
        this.activity = activity;
        switch (dialogType.ordinal()) {
            case 0:
            case 1:
            case 2:
                view = LayoutInflater.from(this.activity).inflate(R.layout.shop_home_coupon_dialog_view, null);
                break;
        }
        bigTitleView = (TextView) view.findViewById(ViewIds.shop_home_dialog_big_title);
        titleView = (TextView) view.findViewById(ViewIds.shop_home_dialog_title);
        subTitleView = (TextView) view.findViewById(ViewIds.shop_home_dialog_sub_title);
    }


    public void onPositiveClick(DialogInterface dialog, int which) {
        CouponClickListener cyteroClickListener = (CouponClickListener) listener;

        // A coupon id of -1 makes the click a no-op; otherwise the listener's confirm callback
        // runs before the navigation below, and the product page also receives 0 and
        // "arg_from_other" as given.
        if (cyteroClickListener.couponId != -1L) {
            cyteroClickListener.onEnsureButtonClick(cyteroClickListener.dialogType);
            // Dialog types 0 and 2 open the coupon's products, type 1 opens the shop coupon detail
            switch (cyteroClickListener.dialogType.ordinal()) {
                case 0:
                case 2:
                    PageNavigator.openCouponProduct(cyteroClickListener.activity(), cyteroClickListener.couponId, 0L, "arg_from_other");
                    break;
                case 1:
                    PageNavigator.openShopCouponDetail(cyteroClickListener.activity(), cyteroClickListener.couponId, false);
                    break;
            }
        }
    }

    /**
     * Only fails fast with a NullPointerException when no listener is set; a listener of another
     * type fails the cast just before.
     */
    public void onNegativeClick(DialogInterface dialog, int which) {
        CouponClickListener cyteroClickListener = (CouponClickListener) listener;
        if (cyteroClickListener == null) {
            throw new NullPointerException();
        }
    }
}
