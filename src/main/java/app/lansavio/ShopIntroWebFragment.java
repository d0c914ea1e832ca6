/*
 * Shows the shop summary HTML in a WebView with supplier name, phone and address below it, or a
 * blur image in place of the WebView when AdultCensor asks for it. A GestureDetector fed from the
 * WebView's touch listener spots single taps and opens ShopInformationWebActivity with the same
 * summary. A config flag can hide the supplier block whatever the data holds.
 */
package app.lansavio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.data.model.lansavio.ShopIntroduceData;
import com.torlanix.web.ShopInformationWebActivity;

import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.display.AdultCensor;
import app.ui.fragment.BaseFragment2;
import app.cms.config.AppConfig;

import storedetail.WebViewStyler;
import util.StringUtils;

public class ShopIntroWebFragment extends BaseFragment2 {

    public GestureDetector gestureDetector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_info_webview_layout, container, false);
        WebView mWebView = (WebView) view.findViewById(ViewIds.shop_info_webview);
        ImageView blurImageView = (ImageView) view.findViewById(ViewIds.shop_info_blur_iv);
        // Exactly one of the blur image and the WebView is visible.
        if(AdultCensor.instance.shouldShowCensor()) {
            blurImageView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }else{
            blurImageView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
        LinearLayout supplierLayout = (LinearLayout) view.findViewById(ViewIds.shop_info_supplier_layout);
        TextView name = (TextView) view.findViewById(ViewIds.shop_info_supplier_name);
        TextView phone = (TextView) view.findViewById(ViewIds.shop_info_supplier_phone);
        TextView address = (TextView) view.findViewById(ViewIds.shop_info_supplier_address);
        ShopIntroduceData siData = getArguments().getParcelable("com.torlanix.lansavio.shop.introduction");
        if (siData != null) {
            // The detector and the touch listener are only set when the introduction data exists,
            // so the listener never runs without a detector.
            gestureDetector = new GestureDetector(getActivity(), new SummaryGestureListener(getActivity(),siData.getShopSummary()));
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
            // Zoom and JavaScript are turned off for the summary content.
            mWebView.getSettings().setJavaScriptEnabled(false);
            // The summary is loaded as UTF-8 HTML with no base URL.
            mWebView.loadDataWithBaseURL(null, siData.getShopSummary(), "text/html", "UTF-8", null);
            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning false lets the WebView still scroll and handle the touch; the
                    // detector only watches.
                    return false;
                }
            });

            WebViewStyler.style(mWebView);
            // Each label comes from a format string; the address string gets city, district and
            // street address as three arguments in that order.
            String nameLabel = this.getString(StringResources.shop_info_supplier_name, siData.getSupplierName());
            String phoneLabel = this.getString(StringResources.shop_info_supplier_company_phone, siData.getSupplierCompanyPhone());
            String city = siData.getSupplierCompanyCity();
            String dist = siData.getSupplierCompanyDistrict();
            String addressStr = siData.getSupplierCompanyAddress();
            String addressLabel = this.getString(StringResources.shop_info_supplier_company_address, city, dist, addressStr);
            name.setText(nameLabel);
            phone.setText(phoneLabel);
            address.setText(addressLabel);
        }
        // The flag hides the supplier block even when data exists; when the flag is off and data
        // is missing, the block shows its layout defaults.
        boolean isHiddenSupplier = AppConfig.ApiSettings.hideSupplierLayout.getValue();
        if (isHiddenSupplier) {
            supplierLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Static, so it keeps the activity context passed in rather than a reference to the fragment.
     */
    public static class SummaryGestureListener extends GestureDetector.SimpleOnGestureListener {

        public String summary;
        public Context context;

        public SummaryGestureListener(Context context, String summary) {
            this.summary = summary;
            this.context = context;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // An empty summary opens nothing and returns false, leaving the tap unhandled.
            if (StringUtils.isEmpty(this.summary)) {
                return false;
            }
            Intent intent = new Intent(context, ShopInformationWebActivity.class);
            Bundle bundle1 = new Bundle();
            // The summary is passed under the webviewContent extra key.
            bundle1.putString("com.torlanix.product.productplus.webviewContent", summary);
            intent.putExtras(bundle1);
            context.startActivity(intent);
            // True marks the tap as consumed.
            return true;
        }
    }

}
