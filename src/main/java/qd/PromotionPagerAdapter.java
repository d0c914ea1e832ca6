package qd;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the promotion tab pager: one fragment per registered class name, under its title.
 */
public class PromotionPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> classNames = new ArrayList<>();
    private final Context context;

    public PromotionPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context, classNames.get(position));
    }

    @Override
    public int getCount() {
        return classNames.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
