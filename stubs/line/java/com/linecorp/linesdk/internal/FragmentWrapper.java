package com.linecorp.linesdk.internal;

/** Stand-in: the screen that starts a LINE sign-in and takes its result. */
public class FragmentWrapper {
    public final android.app.Fragment fragment;
    public final androidx.fragment.app.Fragment supportFragment;

    public FragmentWrapper(android.app.Fragment fragment) {
        this.fragment = fragment;
        this.supportFragment = null;
    }

    public FragmentWrapper(androidx.fragment.app.Fragment supportFragment) {
        this.fragment = null;
        this.supportFragment = supportFragment;
    }
}
