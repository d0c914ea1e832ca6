package app.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.action.ContextAction;

/**
 * Puts a fragment into a container of an activity, in place of the one shown there; in AddStack
 * mode Back returns to the one it replaced.
 */
public class FragmentSwitcher implements ContextAction {

    public enum Mode {
        Replace,
        AddStack,
        PopStack
    }

    public Fragment fragment;
    public int containerId;
    public Mode mode = Mode.Replace;
    /** The arguments given to the fragment, when set. */
    @Nullable
    public Bundle bundle;
    /** The tag the fragment is put in under, when set. */
    @Nullable
    public String tag;
    /** With mode PopStack: the fragment shown again, which gets the bundle's arguments when set. */
    @Nullable
    public String popTag;

    public void switchTo(Context context) {
        if (mode == Mode.PopStack) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Fragment shown = manager.findFragmentByTag(popTag);
            if (bundle != null && shown != null && shown.getArguments() != null) {
                shown.getArguments().putAll(bundle);
            }
            return;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment, tag);
        if (mode == Mode.AddStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public FragmentSwitcher setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public FragmentSwitcher setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public void commit(Context context) {
        switchTo(context);
    }

    @Override
    public void run(@Nullable Context context) {
        if (context != null) {
            switchTo(context);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
