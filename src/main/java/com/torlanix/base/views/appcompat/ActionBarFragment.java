/*
 * Base fragment for screens hosted by an AppCompatActivity. onAttach caches the host as activity
 * and rejects any other host, and onDetach clears it. The message helpers check isAdded before
 * touching the host. On every resume, the level from the overridable getToolbarLevel is passed
 * with the host to Elevation.elevate. Separate helpers style the toolbar, tint its overflow icon
 * and swap the bar's title for a custom view.
 */
package com.torlanix.base.views.appcompat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import message.MessageCapable;
import message.MessageHelper;

import styling.ToolbarStyler;

import app.theme.CmsColorKey;
import app.theme.Elevation;
import app.theme.ThemeColorManager;

import com.torlanix.R;

import app.util.Logger;

/**
 * A fragment which is able to modify parent activity's action bar.
 */
public abstract class ActionBarFragment extends Fragment implements MessageCapable {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside the attached window; code
     * using it checks isAdded or null first.
     */
    @Nullable
    public AppCompatActivity activity;
    public final MessageHelper messageHelper = new MessageHelper();

    /**
     * 標題列要呈現的層級，這里提供 Level One。若子類需要改變標題列層級請改寫這個方法。
     *
     * @return 外觀要呈現的層級。
     */
    public Elevation getToolbarLevel() {
        // Nested fragments leave the toolbar to their parent: a child fragment gets DontChange, a
        // top-level one LevelOne.
        if (this.getParentFragment() != null) {
            // If has parent fragment then don't change toolbar.
            // Overriding this method to change status can also be done.
            return Elevation.DontChange;
        }
        return Elevation.LevelOne;
    }

    public final void applyWindowInsets(View rootView) {
        if (this.isAdded()) {
            // Skipped when not added, because activity would be null then.
            this.messageHelper.applyInsets(rootView, this.activity, 3);
        }
    }

    public final void logDebug(String message) {
        Logger.getInstance().log(message);
    }

    public final void tintOverflowIcon(@Nullable Toolbar toolbar) {
        ToolbarStyler.getInstance().style(toolbar);

        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            // Wrapping lets DrawableCompat apply the tint on any API level; mutate gives the icon
            // its own state, so the tint does not spread to other users of the same drawable.
            final Drawable wrapDrawable = DrawableCompat.wrap(overflowIcon);
            int colorResId = ThemeColorManager.getInstance().getColorOrDefault(
                CmsColorKey.subThemeColor.name(),
                R.color.default_sub_theme_color);
            DrawableCompat.setTint(wrapDrawable.mutate(), colorResId);
            // The wrapper, not the original icon, is set back, because the tint lives on the
            // wrapper.
            toolbar.setOverflowIcon(wrapDrawable);
        }
    }

    /** Shows the view in place of the action bar's title. */
    public final void setCustomActionBarView(View view) {
        // Null when detached or when the host has no support action bar; in both cases nothing
        // changes.
        final androidx.appcompat.app.ActionBar actionBar = this.activity == null ? null : this.activity.getSupportActionBar();
        if (actionBar != null) {
            // The title is turned off and custom display turned on, so the custom view replaces
            // the title instead of sitting beside it.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(view);
        }
    }

    /**
     * Passes the title through showMessage, so nothing happens while the fragment isn't added.
     */
    public void setTitle(String title) {
        this.showMessage(title);
    }

    @Override
    public final void showMessage(@NonNull String message) {
        if (this.isAdded()) {
            this.messageHelper.show(this.activity, message);
        }
    }

    @Override
    public final void showMessageRes(@StringRes int stringId) {
        if (this.isAdded()) {
            // The isAdded check keeps activity non-null here; getString throws for an unknown
            // resource id.
            String text = this.activity.getString(stringId);
            this.messageHelper.show(this.activity, text);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        // The host is cached before super.onAttach; any other activity type fails at attach time
        // with IllegalStateException.
        if (activity instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) activity;
        } else {
            throw new IllegalStateException(this.getClass().getSimpleName() +
                " must be attached to a AppCompatActivity.");
        }
        super.onAttach(activity);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDetach() {
        // Cleared before super, so no reference to the departing activity is kept.
        this.activity = null;
        super.onDetach();
    }

    /**
     * 進入 Fragment 顯示時，將標題列改成適當的樣式。
     */
    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so a subclass that overrides getToolbarLevel has its level
        // reapplied each time the screen returns.
        final Elevation toolbarLevel = this.getToolbarLevel();
        Elevation.elevate(this.activity, toolbarLevel);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
    }
}
