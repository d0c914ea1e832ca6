/*
 * Holds the TabInfo list that TabsFragment.addTab fills. getCount and getPageTitle read the list,
 * and getItem creates a new fragment of the tab's class through its no-argument constructor and
 * gives it the tab's arguments.
 */
package app.core.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of a TabsFragment, each a fragment class with its arguments under its tab title. */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<TabInfo> tabs = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is resumed; the other created pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = tabs.get(position);
        try {
            // The fragment class needs a public no-argument constructor; any reflective failure is
            // rethrown as IllegalStateException. Each created instance is given the same args
            // Bundle.
            Fragment fragment = tab.fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(tab.args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    public static class TabInfo {
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle args;
        public final String title;

        public TabInfo(Class<? extends Fragment> fragmentClass, Bundle args, String title) {
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.title = title;
        }
    }
}
