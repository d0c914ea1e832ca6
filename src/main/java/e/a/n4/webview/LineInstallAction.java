/*
 * Opens the url in LINE only when the installed LINE package has a versionCode at least the
 * configured minVersionCode; a missing package or a lower version shows an install dialog instead.
 * The package name and minimum both come from AppConfig's LINE external app entry. The dialog's
 * confirm button restarts the main activity and opens LINE's store page by a market uri, and its
 * cancel button finishes the activity and opens the shopping cart.
 */
package e.a.n4.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.StringResources;
import app.cms.config.AppConfig;
import app.cms.config.external.ExternalAppType;
import app.navigation.PageNavigator;
import app.ui.radio.Navigator;
import app.web.UrlHandler;

/**
 * Opens the url in LINE, or asks to install LINE when it is missing or too old.
 */
public class LineInstallAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {

        try {
            // getPackageInfo throws NameNotFoundException when LINE is not installed, which the
            // catch below turns into the install dialog.
            PackageInfo info = activity.getPackageManager().getPackageInfo(AppConfig.ApiSettings.getExternalApp(ExternalAppType.Line).packageName, 0);
            int versionCode = info.versionCode;

            // With minVersionCode 100, an installed versionCode of 100 or more opens the url,
            // while 99 shows the dialog.
            if (AppConfig.ApiSettings.getExternalApp(ExternalAppType.Line).minVersionCode <= versionCode) {
                Navigator.restartMainActivity(activity);
                Uri uri = Uri.parse(url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                showInstallDialog(activity);
            }
        } catch (PackageManager.NameNotFoundException e) {
            showInstallDialog(activity);
        }
    }

    public final void showInstallDialog(Activity activity) {
        // setCancelable(false) keeps back presses from dismissing the dialog, so the user has to
        // pick one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(StringResources.web_flow_line_no_install_title))
                .setMessage(activity.getString(StringResources.web_flow_line_no_install_msg))
                .setCancelable(false)
                .setPositiveButton(activity.getString(StringResources.web_flow_line_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String marketUrl = "market://details?id=" + AppConfig.ApiSettings.getExternalApp(ExternalAppType.Line).packageName;
                        Navigator.restartMainActivity(activity);
                        Uri uri = Uri.parse(marketUrl);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                })
                .setNegativeButton(activity.getString(StringResources.web_flow_line_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        PageNavigator.openShoppingCart(activity);
                    }
                })
                .show();
    }
}
