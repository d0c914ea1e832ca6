/*
 * Shows a shop's HTML summary in a WebView, with supplier name, phone and address below it. All of
 * this comes from a ShopIntroduceData parcelable in the fragment arguments. When the blur state is
 * on, a blur image replaces the WebView. A confirmed single tap on the WebView opens
 * ShopInformationWebActivity with the summary. The supplier block is hidden for country code px or
 * locale hk, and a registration number row appears only for tw.
 */
package com.torlanix.shopinformation;

import a2.IdRes2;
import a2.LayoutRes;
import a2.StringRes2;
import a2.WebViewStyler;

import a3.BlurStateHolder;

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
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.lansavio.ShopIntroduceData;
import com.torlanix.web.ShopInformationWebActivity;

import f4.StringUtils;

import o2.ShopConfig;

import q2.LocaleConfig;

/**
 * Web information for shop info
 */
public class ShopInformationWebFragment extends RetrofitActionBarFragment {
    /**
     * Created only when the introduction argument is present; the WebView touch listener that uses
     * it is attached in that same case.
     */
    public GestureDetector mGestureDetector;

    public ShopInformationWebFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.shop_info_webview_layout, container, false);
        WebView webview = v.findViewById(IdRes2.shop_info_webview);
        ImageView iv = v.findViewById(IdRes2.shop_info_blur_iv);
        // Exactly one of the blur image and the WebView is visible, depending on the shared blur
        // state.
        if (BlurStateHolder.instance.isBlurred()) {
            iv.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
        }
        LinearLayout supplierLinearLayout = v.findViewById(IdRes2.shop_info_supplier_layout);
        TextView supplierName = v.findViewById(IdRes2.shop_info_supplier_name);
        TextView supplierPhone = v.findViewById(IdRes2.shop_info_supplier_phone);
        TextView supplierAddress = v.findViewById(IdRes2.shop_info_supplier_address);

        // getArguments() is dereferenced without a check, so this fragment must be created with
        // arguments; a missing introduction only skips filling the content.
        ShopIntroduceData introduce = this.getArguments().getParcelable("com.torlanix.lansavio.shop.introduction");
        if (introduce != null) {
            FragmentActivity activity = getActivity();
            SummaryTapListener tapListener = new SummaryTapListener();
            // The listener keeps the raw summary HTML and the activity as context, so a tap can
            // open the full page.
            tapListener.summary = introduce.getShopSummary();
            tapListener.context = getActivity();
            mGestureDetector = new GestureDetector(activity, tapListener);

            webview.getSettings().setSupportZoom(false);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setJavaScriptEnabled(false);
            // The summary is loaded as an HTML string with no base URL, and JavaScript and zoom
            // are turned off first.
            webview.loadDataWithBaseURL(null, introduce.getShopSummary(), "text/html", "UTF-8", null);
            webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    // Returning false lets the WebView still handle the event, for example
                    // scrolling, while the detector only watches for taps.
                    return false;
                }
            });
            WebViewStyler.style(webview);
            // Each supplier line comes from a format string; the address combines city, district
            // and street in that order.
            String footer = getString(StringRes2.shop_info_supplier_name, introduce.getSupplierName());
            String companyPhone = getString(StringRes2.shop_info_supplier_company_phone,
                    introduce.getSupplierCompanyPhone());
            String address = getString(StringRes2.shop_info_supplier_company_address,
                    introduce.getSupplierCompanyCity(), introduce.getSupplierCompanyDistrict(),
                    introduce.getSupplierCompanyAddress());

            supplierName.setText(footer);
            supplierPhone.setText(companyPhone);
            supplierAddress.setText(address);

            String registrationNum;

            // The registration row is shown only for country code tw and a non-empty number;
            // otherwise it keeps its layout visibility.
            if (ShopConfig.getCountryCode().equalsIgnoreCase("tw") && introduce.getSupplierRegistrationNumber() != null && !introduce.getSupplierRegistrationNumber().isEmpty()) {
                registrationNum = getString(StringRes2.shop_info_supplier_registration_number,
                        introduce.getSupplierRegistrationNumber());
                TextView supplierRegistrationNumber = v.findViewById(IdRes2.shop_info_supplier_registration_number);
                supplierRegistrationNumber.setVisibility(View.VISIBLE);
                supplierRegistrationNumber.setText(registrationNum);
            }
        }
        // This check runs whether or not the introduction was present, so for px or hk the
        // supplier block is always hidden.
        if (ShopConfig.getCountryCode().equalsIgnoreCase("px") || new LocaleConfig(this.requireContext()).getLocaleCode().equalsIgnoreCase("hk")) {
            supplierLinearLayout.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Turns a confirmed single tap into the launch of a full-page view of the summary.
     */
    public static final class SummaryTapListener extends GestureDetector.SimpleOnGestureListener {
        public Context context;
        public String summary;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            String summary = this.summary;
            // An empty summary starts nothing and returns false, so the tap is not consumed.
            if (StringUtils.isEmpty(summary))
                return false;

            Context context = this.context;
            Intent intent = new Intent(context, ShopInformationWebActivity.class);
            Bundle bundle = new Bundle();
            // The summary HTML is passed to ShopInformationWebActivity under this extra key.
            bundle.putString("com.torlanix.product.productplus.webviewContent", summary);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return true;
        }
    }

}
