/*
 * Hosts a single web fragment named in the launching intent, inside a layout with a toolbar,
 * bottom navigation and a content frame. onCreate resolves the fragment class from the
 * "targetName" route key and passes "targetArguments" through. It adds the fragment only on a
 * fresh start. The bottom navigation is hidden while the soft keyboard resizes the window. The
 * options menu's controller forwards reload to a Refreshable fragment and close to finish.
 * applyToolbarState relies on that controller, so it works only after onCreateOptionsMenu has run.
 */
package com.torlanix.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.core.BottomNavHelper;
import app.core.ViewIds;
import app.menu.provider.MenuActionAdapter;
import app.menu.provider.MenuController;
import app.navigation.FragmentSwitcher;
import app.retail.status.BaseActivity;
import app.util.FeatureToggle;
import app.web.WebFragment;

import com.torlanix.R;
import com.torlanix.nineyirouter.RouteLookup;

import promotion.discount.list.Refreshable;

public class WebViewContentActivity extends BaseActivity {

    /**
     * Change in the root view's bottom edge, in pixels, that counts as the keyboard opening or
     * closing; smaller shifts are ignored.
     */
    private static final int KEYBOARD_THRESHOLD = 300;

    public Toolbar toolbar;
    public MenuController menuController;

    /**
     * Measures the view again at its current size with EXACTLY specs and lays it out at its
     * current bounds. This forces a fresh layout pass right after the bottom navigation is hidden.
     */
    public static void remeasureView(WebViewContentActivity activity, final View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY);

        view.measure(widthSpec, heightSpec);

        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public void applyToolbarState(boolean isShowMenuIcon, boolean isShowCloseIcon) {
        // The middle flag is always passed as false from here.
        menuController.setVisibility(isShowMenuIcon, false, isShowCloseIcon);
    }

    public void registerBackPress(){
        // Sends the toolbar's navigation icon through onBackPressed, so it obeys the same fragment
        // check.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        // While the current fragment is a FeatureToggle reporting enabled, back presses are
        // swallowed; otherwise normal back handling runs.
        if (currentFragment instanceof FeatureToggle &&
                ((FeatureToggle) currentFragment).isEnabled()){
            // do nothing
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_holder);
        Intent intent = getIntent();
        // WebActivityArgs names the fragment by its route key.
        String targetName = RouteLookup.find(intent.getStringExtra("targetName")).getName();
        Bundle targetArguments = intent.getBundleExtra("targetArguments");
        // A missing bundle becomes an empty one, so getBoolean below and the fragment always get a
        // non-null bundle.
        if (targetArguments == null) {
            targetArguments = new Bundle();
        }
        View rootView = findViewById(ViewIds.content_drawer_layout);
        View bottomNavigationView = findViewById(ViewIds.bottom_navigation_view);
        // hide the bottom navigation while the soft keyboard shrinks the layout
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reacts only when the window uses SOFT_INPUT_ADJUST_RESIZE, since only then does
                // the keyboard shrink the layout.
                if ((getWindow().getAttributes().softInputMode & WindowManager
                        .LayoutParams.SOFT_INPUT_ADJUST_RESIZE) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                    // Example: the bottom edge moves from 1920 to 1200, a drop of 720 > 300, so
                    // the navigation is hidden; moving back to 1920 shows it again.
                    if (oldBottom - bottom > KEYBOARD_THRESHOLD) {
                        bottomNavigationView.setVisibility(View.GONE);
                        remeasureView(WebViewContentActivity.this, v);
                    } else if (bottom - oldBottom > KEYBOARD_THRESHOLD) {
                        bottomNavigationView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Read from the fragment arguments, not from the intent's own extras.
        boolean isOpenFromShoppingCart =targetArguments.getBoolean("com.torlanix.extra.is.open.from.shopping.cart", false);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        ToolbarHelper.setTitle("", this);

        // Only screens opened from the shopping cart route the toolbar's navigation icon to back
        // handling.
        if (isOpenFromShoppingCart){
            registerBackPress();
        }
        BottomNavHelper.INSTANCE.updateBottomNav(this, isOpenFromShoppingCart);

        // On recreation the fragment manager restores the existing fragment, so no new one is
        // created.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, targetName, targetArguments);
            // Any class that is not a WebFragment or WebViewWithControlsFragment is rejected at once with a RuntimeException.
            if (!(fragment instanceof WebFragment || fragment instanceof WebViewWithControlsFragment)) {
                throw new RuntimeException("必須是WebViewWithControlsFragment 才能使用該Activity");
            }

            FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
            // Both fields must be set before switchTo places the fragment in content_frame.
            fragmentSwitcher.fragment = fragment;
            fragmentSwitcher.containerId = ViewIds.content_frame;
            fragmentSwitcher.switchTo(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuController is first created here, so it is null until the options menu is built.
        menuController = new MenuController(this, menu, new MenuActionAdapter() {
            @Override
            public void onReload() {
                Fragment f = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
                if (f instanceof Refreshable) {
                    ((Refreshable) f).refresh();
                }
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        // Returning true lets the menu be displayed.
        return true;
    }
}
