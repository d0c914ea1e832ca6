/*
 * List-fragment counterpart of the action-bar fragment. It caches the AppCompatActivity host
 * between onAttach and onDetach and shows messages through a MessageHelper only while added. It
 * turns on its options menu in onCreate. On each resume it passes Elevation.elevate DontChange
 * when nested in a parent fragment and LevelOne otherwise.
 */
package com.torlanix.base.views.appcompat;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ListFragment;

import message.MessageCapable;
import message.MessageHelper;

import app.theme.Elevation;

public class ActionBarListFragment extends ListFragment implements MessageCapable {

    /**
     * Null before attach and after detach; attach and detach are final here, so subclasses cannot
     * change that.
     */
    public AppCompatActivity activity;
    public final MessageHelper messageHelper = new MessageHelper();

    @Override
    public final void showMessage(@NonNull String message) {
        if (isAdded()) {
            this.messageHelper.show(this.activity, message);
        }
    }

    @Override
    public final void showMessageRes(@StringRes int stringId) {
        if (this.isAdded()) {
            String text = activity.getString(stringId);
            this.messageHelper.show(this.activity, text);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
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
        // Every subclass gets options-menu callbacks without opting in.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        final Elevation toolbarLevel;
        // The level is fixed here rather than in an overridable method, so a subclass can change
        // it only by overriding onResume.
        if (this.getParentFragment() != null) {
            // If has parent fragment then don't change toolbar.
            toolbarLevel = Elevation.DontChange;
        } else {
            toolbarLevel = Elevation.LevelOne;
        }

        Elevation.elevate(this.activity, toolbarLevel);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
    }
}
