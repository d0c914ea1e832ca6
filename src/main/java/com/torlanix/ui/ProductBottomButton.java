/*
 * Creates its Button in code, filling the frame's width. The button's label and enabled state
 * follow the most recent setMode. Clicks do nothing until bindSalePage has supplied both the page
 * and its view. The shared and hidden flags are read at click time, so they may change after the
 * mode is set.
 */
package com.torlanix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torlanix.R;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.shop.product.SalePageView;

/**
 * The product page's buy button. Normal opens the add-to-cart dialog; Share2Buy first asks for a
 * share (its listener is that dialog's share button) unless the page was already shared or is a
 * hidden page; Not_Start and Sold_Out only say so.
 */
public class ProductBottomButton extends FrameLayout {

    public interface OnButtonClickListener {
        void onButtonClick(DialogInterface dialogInterface, int i);
    }

    public enum Mode {
        Normal, Not_Start, Sold_Out, Share2Buy
    }

    private final Button button;
    private Mode mode = Mode.Normal;
    private SalePageWrapper salePage;
    private SalePageView salePageView;
    private OnButtonClickListener onButtonClickListener;
    private boolean isShared;
    private boolean isHiddenSalePage;

    public ProductBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> onClick());
        // Starting in Normal gives the button the add-to-cart label and enables it before any
        // caller sets a mode.
        setMode(Mode.Normal);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        onButtonClickListener = listener;
    }

    public void bindSalePage(SalePageWrapper salePage, SalePageView salePageView) {
        this.salePage = salePage;
        this.salePageView = salePageView;
    }

    public SalePageWrapper getSalePage() {
        return salePage;
    }

    public void setIsShared(boolean isShared) {
        this.isShared = isShared;
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        this.isHiddenSalePage = isHiddenSalePage;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        switch (mode) {
            case Not_Start:
                button.setText(R.string.btn_label_selling_not_start);
                break;
            case Sold_Out:
                button.setText(R.string.btn_label_soldout);
                break;
            case Share2Buy:
                button.setText(R.string.share_to_buy_dialog_title);
                break;
            // The default branch handles Normal.
            default:
                button.setText(R.string.btn_label_sku_addtocart);
                break;
        }
        // Only Normal and Share2Buy are enabled. A disabled Not_Start or Sold_Out button receives
        // no clicks, so it just shows its label.
        button.setEnabled(mode == Mode.Normal || mode == Mode.Share2Buy);
    }

    private void onClick() {
        // Both the page and its view are needed to open the dialog; until bindSalePage gives them,
        // clicks are ignored.
        if (salePage == null || salePageView == null) {
            return;
        }
        // For example, Share2Buy with isShared false on a visible page opens the share dialog. The
        // same mode with isShared true falls through to the add-to-cart dialog.
        if (mode == Mode.Share2Buy && !isShared && !isHiddenSalePage) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.share_to_buy_dialog_title)
                    .setMessage(R.string.share_to_buy_dialog_message)
                    .setPositiveButton(R.string.share_to_buy_dialog_share, (dialog, which) -> {
                        // Without a listener, the share button only closes the dialog; cancel
                        // always just closes it.
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick(dialog, which);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if (mode == Mode.Normal || mode == Mode.Share2Buy) {
            salePageView.showAddToCartDialog(salePage);
        }
    }
}
