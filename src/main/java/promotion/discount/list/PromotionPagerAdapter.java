/*
 * Pager adapter whose pages are fragments built by class name from two parallel lists that the
 * owning tab fragment fills. Position i uses fragmentNames[i] for the page and titles[i] for its
 * tab label, so both lists must grow together, while the page count follows fragmentNames alone.
 */
package promotion.discount.list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * A simple @{@link FragmentPagerAdapter} implementation.
 */
public class PromotionPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> fragmentNames = new ArrayList<>();
    public final Context context;

    public PromotionPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.fragmentNames.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate creates the fragment from its class name through its no-argument
        // constructor, without an arguments bundle.
        return Fragment.instantiate(this.context, this.fragmentNames.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
