/*
 * Web view fragment whose client adds a page-side GET_PHONE function after each page finishes
 * loading, and sends certain links to other apps instead of loading them in the web view. A link
 * is sent out when UrlUtils.isUrl accepts it or when it starts with one of five messaging or mail
 * schemes. Links starting with "line" or "whatsapp" are sent only if the matching package is
 * installed; otherwise an alert dialog is shown. Every other link goes to the base client's
 * handling.
 */
package com.torlanix.web;

import com.torlanix.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.web.UrlUtils;
import util.StringUtils;

public class FamilyWebViewWithControlsFragment extends WebViewWithGetContactsJSInterfaceFragment {

    /**
     * Returns the client defined below, so its page-load and link handling apply to this fragment.
     */
    @Override
    public final WebViewClient createWebViewClient() {
        return new FamilyWebViewClient();
    }

    /**
     * Empty override: this fragment asks for no location permission.
     */
    @Override
    public final void requestLocationPermission() {}

    /**
     * Inner, not static, so it can reach the enclosing fragment's context and activity.
     */
    public final class FamilyWebViewClient extends WebViewWithControlsFragment.WebViewClientImpl {
        public FamilyWebViewClient() { }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            // Sets window.GET_PHONE to an arrow function that passes its one argument on to
            // window.Android.GET_PHONE. "String" is only the parameter's name in the script. The
            // script is injected before the base onPageFinished runs.
            webView.loadUrl("javascript:" +
                    "window.GET_PHONE = (String) => window.Android.GET_PHONE(String);");

            super.onPageFinished(webView, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These links are handed to an external app instead of the web view
            if (UrlUtils.isUrl(url) ||
                    url.startsWith("mms:") ||
                    url.startsWith("mmsto:") ||
                    url.startsWith("line:") ||
                    url.startsWith("mailto:") ||
                    url.startsWith("whatsapp:")) {
                // Only the line and whatsapp prefixes get an install check; mms, mmsto and mailto
                // links go straight to the intent below.
                if (url.startsWith("line")) {
                    boolean isLineInstalled = StringUtils.isPackageInstalled(FamilyWebViewWithControlsFragment.this.getContext(), "jp.naver.line.android");

                    if (!isLineInstalled) {
                        new AlertDialog.Builder(FamilyWebViewWithControlsFragment.this.getActivity()).setTitle(R.string.alertdialog_title)
                                .setMessage(R.string.alertdialog_message_not_install_line)
                                .setPositiveButton(R.string.alertdialog_confirm, null).show();
                        // Returning true consumes the link, so the web view does not load it even
                        // though no app opens.
                        return true;
                    }
                } else if (url.startsWith("whatsapp")) {
                    boolean isWhatsAppInstalled = StringUtils.isPackageInstalled(FamilyWebViewWithControlsFragment.this.getContext(), "com.whatsapp");
                    if (!isWhatsAppInstalled) {
                        new AlertDialog.Builder(FamilyWebViewWithControlsFragment.this.getActivity())
                                .setTitle(R.string.alertdialog_title)
                                .setMessage(R.string.alertdialog_message_not_install_whatsapp)
                                .setPositiveButton(R.string.alertdialog_confirm, null).show();
                        return true;
                    }
                }

                // ACTION_VIEW with the raw URL lets the system choose the app. For example, a
                // mailto: link opens a mail client.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    FamilyWebViewWithControlsFragment.this.getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; it is consumed without launching.
                }
                // True for every link in this branch, whether or not an activity started.
                return true;
            } else {
                // Links not matched above are handled by the base client.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
