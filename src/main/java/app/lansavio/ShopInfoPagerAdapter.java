/*
 * Supplies a ViewPager with one fragment per ShopIntroTab, creating each by class name with that
 * tab's arguments and using the tab's title as the page title.
 */
package app.lansavio;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ShopInfoPagerAdapter extends FragmentPagerAdapter{
    /**
     * The initial empty list is replaced by the constructor argument, so the caller's list is what
     * the pager reads.
     */
    public ArrayList<ShopIntroTab> tabs = new ArrayList<ShopIntroTab>();
    public Context context;

    public ShopInfoPagerAdapter(FragmentActivity activity, FragmentManager fm, ArrayList<ShopIntroTab> tabs) {
        super(fm);
        this.context = activity;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate creates the class by name through reflection and sets the bundle as
        // its arguments, so each tab class needs a public no-argument constructor.
        return Fragment.instantiate(context, tabs.get(position).className, tabs.get(position).args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    // purge all fragments when notifyDataSetChanged is called
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the pager treats every existing page as removed on each change and
        // asks getItem again.
        return FragmentPagerAdapter.POSITION_NONE;
    }
}
