/*
 * Declares the navigation actions a host provides: showing a fragment by class or by instance with
 * arguments, going home, opening a URL, web page, layout template, cart or login. Fragment moves
 * need a FragmentActivity; URL and template openings accept any Activity.
 */
package app.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.layout.LayoutTemplateData;

public interface PageNavigator {

    void navigateToFragment(FragmentActivity activity, Class<? extends Fragment> fragmentClass, Bundle bundle);

    void goHome(FragmentActivity activity);

    void openUrl(Activity activity, String url);

    void openWebPage(FragmentActivity activity, String url);

    void openLayoutTemplate(Activity activity, int templateId, LayoutTemplateData layoutTemplateData);

    void openCart(FragmentActivity activity);

    void navigateToFragmentInstance(FragmentActivity activity, Fragment fragment, Bundle bundle);

    void openLogin(FragmentActivity activity);
}
