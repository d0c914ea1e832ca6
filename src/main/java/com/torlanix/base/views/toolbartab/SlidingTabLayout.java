/*
 * Builds one tab per page of a ViewPager's adapter inside a horizontally scrolling strip. It keeps
 * the strip's indicator and scroll position in step with paging, and restyles tab titles when a
 * page is selected. The constructor reads styled attributes into the SlidingTabStrip child and the
 * text colors. setViewPager then rebuilds every tab, installs PageChangeListener on the pager and
 * gives each tab one shared TabClickListener. Pager events reach PageChangeListener, which updates
 * the strip's selectedPosition and selectionOffset, calls scrollToTab and then forwards the event
 * to the listener given to setOnPageChangeListener. tabLayoutResId, tabTitleViewId, distribution,
 * tabMargin, tabTextSize and contentDescriptions are read only while tabs are built, so they must
 * be set before setViewPager.
 */
package com.torlanix.base.views.toolbartab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;
import app.context.ResourceFacade;
import app.theme.CmsColorKey;
import app.theme.ThemeColorManager;
import app.core.common.views.tab.SlidingTabStrip;

/**
 * To be used with ViewPager to provide a tab indicator component which give
 * constant feedback as to the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link androidx.fragment.app.Fragment} or {@link androidx.fragment.app.FragmentActivity} 's onCreate
 * method (or onViewCreated for Fragment) call {@link #setViewPager(androidx.viewpager.widget.ViewPager)} providing it the
 * ViewPager this layout is being used for.
 * <p>
 * The colors can be customized by providing
 * an array of colors via {@link #setSelectedIndicatorColors(int...)} and
 * {@link #setDividerColors(int...)}.
 */
@SuppressLint("CustomViewStyleable")
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Resolved once, when the class is first loaded, so ResourceFacade and ThemeColorManager must
     * already be usable at that point.
     */
    public static final int defaultIndicatorColor =
            ThemeColorManager.getInstance().getBlack20Color(
                    ResourceFacade.getInstance().getResources().getColor(R.color.bg_navi_barline));

    /**
     * Holds a color resource id, not a color value; the constructor turns it into a color with
     * getResources().getColor before use.
     */
    public static final int defaultSelectedTextColor = R.color.font_tab_seg_selected;

    /**
     * An already resolved color value, computed once at class load from the regular-color theme
     * key, a literal fallback and a resource.
     */
    public static final int defaultUnselectedTextColor =
            ThemeColorManager.getInstance().getColorIfThemed(
                    CmsColorKey.regularColor.name(),
                    0xFFB2B2B2,
                    R.color.cms_color_black_20_alpha_50);

    /**
     * Returned by getTabColors for a negative position or when tabColors is null.
     */
    public static final TabColors defaultTabColors =
            new TabColors(
                    defaultSelectedTextColor,
                    defaultUnselectedTextColor);

    /**
     * Resource ids; the constructor converts them to pixel values when no attribute overrides
     * them.
     */
    public static final int defaultIndicatorHeight = R.dimen.indicatorHeight;

    public static final int defaultTextSize = R.dimen.indicator_textSize;

    /**
     * Distribution of individual tab
     */
    public enum TabDistribution {
        /**
         * Each tab gets width 0 and weight 1, so the strip's width is split equally among tabs.
         */
        Evenly,
        /**
         * Each tab wraps its content and takes the left and right margins from tabMargin.
         */
        WrapWithMargin
    }

    /**
     * Width of indicator compare to tab item
     */
    public enum IndicatorWidth {
        Full,
        Proportion
    }

    public final SlidingTabStrip tabStrip;
    /**
     * Read only in the WrapWithMargin branch of setViewPager.
     */
    public TabMargin tabMargin = new TabMargin(0, 0);
    public TabDistribution distribution = TabDistribution.Evenly;
    /**
     * Text colors by tab position; getTabColors reuses the last entry for any position past the
     * end of the array.
     */
    public TabColors[] tabColors;

    /**
     * Zero means tabs are plain TextViews; otherwise each tab is inflated from tabLayoutResId and
     * its title is found by tabTitleViewId.
     */
    public int tabTitleViewId;
    public int tabLayoutResId;

    public ViewPager viewPager;
    /**
     * Not registered on the pager; PageChangeListener calls it after updating the strip.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public View.OnClickListener customTabClickListener;
    /**
     * Keyed by tab position and applied only while setViewPager builds the tabs.
     */
    public SparseArray<String> contentDescriptions = new SparseArray<>();
    public int indicatorThickness;
    /**
     * Pixels left visible before the selected tab when scrolling to it.
     */
    public int scrollOffset;
    /**
     * Pixel size, applied with COMPLEX_UNIT_PX.
     */
    public float tabTextSize;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // 24dp converted to pixels; at a density of 2.0 this gives 48.
        scrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // Every attribute must be read before the recycle call further down, because the array
        // cannot be used after it is recycled.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NySlidingTab);

        // Goes through the setter, which also clears any custom colorizer on the strip.
        setSelectedIndicatorColors(ta.getColor(R.styleable.NySlidingTab_nstIndicatorColor, defaultIndicatorColor));
        setDividerColors(ta.getColor(R.styleable.NySlidingTab_nstDividerDotColor,
                0xFFE1E1E1));

        // A single entry, so getTabColors returns it for every non-negative position until
        // setTabTextColors replaces the array.
        tabColors = new TabColors[1];
        tabColors[0] = new TabColors(
                ta.getColor(
                        R.styleable.NySlidingTab_nstTabTextSelectedColor,
                        ThemeColorManager.getInstance().getBlack20Color(getResources().getColor(defaultSelectedTextColor))),
                ta.getColor(R.styleable.NySlidingTab_nstTabTextUnSelectedColor, defaultUnselectedTextColor)
        );

        // The attribute and the dimension fallback are both converted to whole pixels.
        setSelectedIndicatorThickness(ta.getDimensionPixelSize(R.styleable.NySlidingTab_nstIndicatorHeight, getResources().getDimensionPixelSize(defaultIndicatorHeight)));
        // Kept as a float pixel value, which matches the COMPLEX_UNIT_PX unit used when tab titles
        // are sized.
        tabTextSize = ta.getDimension(R.styleable.NySlidingTab_nstTabTextSize, getResources().getDimension(defaultTextSize));

        //如果layout對SlidingTabLayout沒有特別設置背景，預設background會給白色
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        ta.recycle();
        // The strip is this scroll view's only child; with fillViewport set it is stretched to at
        // least the visible width.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @NonNull
    public final LinearLayout.LayoutParams createWeightedParams(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        }

        params.width = 0;
        params.weight = 1;
        return params;
    }

    /**
     * Clamps the index to the array: with two entries, position 5 returns entry 1. A negative
     * position or a null array falls back to defaultTabColors.
     */
    public final TabColors getTabColors(int position) {
        if (position < 0) {
            return defaultTabColors;
        }
        TabColors[] colors = tabColors;
        if (colors == null) {
            return defaultTabColors;
        }
        if (position >= colors.length) {
            return colors[colors.length - 1];
        }
        return colors[position];
    }

    /**
     * With a custom tab layout the title is looked up inside the tab view; otherwise the tab view
     * itself is the TextView.
     */
    public final TextView getTabTitleView(int position) {
        if (tabLayoutResId != 0) {
            View tabView = tabStrip.getChildAt(position);
            return (TextView) tabView.findViewById(tabTitleViewId);
        } else {
            return (TextView) tabStrip.getChildAt(position);
        }
    }

    public final View getTabView(int position) {
        return tabStrip.getChildAt(position);
    }

    /**
     * The target is the tab's left edge plus positionOffset, minus scrollOffset unless this is the
     * first tab with no offset. Example: left 300, offset 50 and scrollOffset 48 give 302, while
     * tab 0 with offset 0 gives 0, so the strip stays flush. HorizontalScrollView clamps the value
     * to its scroll range. An out-of-range index is ignored.
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p>
     * If you only require simple control, use {@link #setSelectedIndicatorColors(int...)} and
     * {@link #setDividerColors(int...)}.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.customTabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Sets the colors to be used for indicating the selected tab.
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        tabStrip.customTabColorizer = null;
        // Storing the new colors clears any custom colorizer, so a later setCustomTabColorizer
        // call is needed to restore one.
        tabStrip.defaultTabColorizer.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Sets the colors to be used for tab dividers.
     */
    public void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        tabStrip.customTabColorizer = null;
        tabStrip.defaultTabColorizer.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Sets the colors to be used for tab text.
     */
    public void setTabTextColors(TabColors... colors) {
        // The new colors reach titles only when setViewPager rebuilds the tabs or a page is next
        // selected.
        tabColors = null;
        tabColors = colors;
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}. When using {@link SlidingTabLayout}
     * you are required to set any {@link ViewPager.OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces any earlier listener; only one is kept.
        this.pageChangeListener = listener;
    }

    /**
     * Sets the width mode of the selected indicator.
     */
    public void setSelectedIndicatorWidth(IndicatorWidth indicatorWidth) {
        this.tabStrip.selectedIndicatorWidth = indicatorWidth;
        tabStrip.invalidate();
    }

    /**
     * Sets the thickness of the selected indicator.
     */
    public void setSelectedIndicatorThickness(int indicatorThickness) {
        // Stored both here and on the strip, which draws the indicator.
        this.indicatorThickness = indicatorThickness;
        this.tabStrip.selectedIndicatorThickness = indicatorThickness;
    }

    /**
     * Sets the thickness of the bottom border.
     */
    public void setSelectedIndicatorBottomBorderThinkness(int indicatorBottomBorderThickness) {
        this.tabStrip.indicatorBottomBorderThickness = indicatorBottomBorderThickness;
    }

    /**
     * Returns the number of tabs currently registered with the view pager.
     *
     * @return Number of tabs currently registered with the view pager.
     */
    public int getTabCount() {
        // Counts the tabs built by the last setViewPager call, which can differ from the adapter's
        // current count.
        return tabStrip.getChildCount();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // If setViewPager ran before the view was attached, this brings the pager's current tab
        // into view.
        if (viewPager != null) {
            // Scroll to the current tab.
            int currentPosition = viewPager.getCurrentItem();
            scrollToTab(currentPosition, 0);
        }
    }

    /**
     * Sets a listener that is also notified when a tab is clicked.
     */
    public void setCustomTabClickListener(View.OnClickListener customTabClickListener) {
        this.customTabClickListener =  customTabClickListener;
    }

    /**
     * To set the given-ViewPager to SlidingTabLayout
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first stops tabs from being duplicated on repeated calls; passing null leaves
        // the strip empty.
        this.tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // The pager keeps a single listener set this way, so any listener set earlier on the
            // pager itself is replaced.
            viewPager.setOnPageChangeListener(new PageChangeListener());

            // The adapter must be non-null, because its count and titles are read for every tab.
            final PagerAdapter adapter = viewPager.getAdapter();
            // A single instance serves every tab, because it finds the clicked tab by comparing
            // views.
            final TabClickListener tabClickListener = new TabClickListener();

            for (int i = 0; i < adapter.getCount(); i++) {

                View tabView = null;
                TextView tabTitleView = null;

                if (tabLayoutResId != 0) {
                    // Not attached here; the tab is added to the strip at the end of the loop,
                    // after its layout params are set.
                    tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
                    // Stays null if the layout has no view with tabTitleViewId; the fallback below
                    // then works only when the inflated root is itself a TextView.
                    tabTitleView = (TextView) tabView.findViewById(tabTitleViewId);
                }

                // Default tab: a centered, single-line TextView that ends in an ellipsis. Its
                // 15dip text size is overridden by tabTextSize further down.
                if (tabView == null) {
                    final Context context = getContext();
                    final TextView textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    final TypedValue outValue = new TypedValue();
                    // Resolves the theme's selectable background so the plain tab shows touch
                    // feedback.
                    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    textView.setBackgroundResource(outValue.resourceId);
                    tabView = textView;
                }

                if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                    tabTitleView = (TextView) tabView;
                }

                switch (distribution) {
                    case Evenly:
                        tabView.setLayoutParams(createWeightedParams(tabView));
                        break;
                    case WrapWithMargin:
                        // Reuses the tab's existing LinearLayout params when present, so any other
                        // values in them are kept.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        if (params == null) {
                            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        }
                        params.width = LayoutParams.WRAP_CONTENT;
                        params.leftMargin = tabMargin.leftMargin;
                        params.rightMargin = tabMargin.rightMargin;
                        tabView.setLayoutParams(params);
                        break;
                    default:
                        tabView.setLayoutParams(createWeightedParams(tabView));
                        break;
                }

                // Runs after the layout params are set and overrides any text size set on the tab
                // view earlier.
                tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tabTitleView.setText(adapter.getPageTitle(i));
                // Initial styling follows the pager's current page; onPageSelected restyles every tab
                // afterwards.
                if (i == viewPager.getCurrentItem()) {
                    tabTitleView.setTextColor(getTabColors(i).selectedColor);
                    tabTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    // The typeface is left as it is here, so an unselected tab keeps the typeface
                    // from its layout or the default.
                    tabTitleView.setTextColor(getTabColors(i).unselectedColor);
                }

                tabView.setOnClickListener(tabClickListener);
                // Tabs with no registered description keep whatever their layout set.
                String desc = contentDescriptions.get(i, null);
                if (desc != null) {
                    tabView.setContentDescription(desc);
                }

                tabStrip.addView(tabView);
            }
        }
    }

    public interface TabColorizer {
    }

    public static final class TabColors {
        public int selectedColor;
        public int unselectedColor;

        public TabColors(int selectedColor, int unselectedColor) {
            this.selectedColor = selectedColor;
            this.unselectedColor = unselectedColor;
        }
    }

    /**
     * Left and right margin of each tab when using {@link TabDistribution#WrapWithMargin}
     */
    public static class TabMargin {
        public int leftMargin;
        public int rightMargin;

        public TabMargin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
        }
    }

    /**
     * Installed on the pager by setViewPager; each callback updates the tabs first and then
     * forwards the event to pageChangeListener.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Remembers the latest pager scroll state so onPageSelected can tell whether
         * onPageScrolled is already moving the indicator.
         */
        public int lastScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Skips events for positions that have no tab, for example while the strip is empty.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.selectedPosition = position;
            // The selected position plus the fraction toward the next page lets the strip draw the
            // indicator between two tabs during a swipe.
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();

            View selectedTitle = tabStrip.getChildAt(position);
            // Scales the fraction by the tab width: offset 0.5 on a 200px tab gives 100px, so the
            // strip scrolls along with the swipe.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            lastScrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the indicator, so only a
            // selection in the idle state jumps it here.
            if (lastScrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = position;
                tabStrip.selectionOffset = 0f;
                tabStrip.invalidate();
                scrollToTab(position, 0);
            }

            // Restyles every tab from the adapter's count: the selected tab gets its selected
            // color and bold text, and the others get their unselected color and the default
            // typeface.
            int tabCount = viewPager.getAdapter().getCount();
            for (int index = 0; index < tabCount; index++) {
                if (index == position) {
                    int color = getTabColors(index).selectedColor;
                    getTabTitleView(index).setTextColor(color);
                    getTabTitleView(index).setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    int color = getTabColors(index).unselectedColor;
                    getTabTitleView(index).setTextColor(color);
                    getTabTitleView(index).setTypeface(Typeface.DEFAULT);
                }
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Finds the clicked tab by comparing views and moves the pager to it. The custom listener is
     * called afterwards, even when no tab matches.
     */
    public class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
            if (customTabClickListener != null) {
                customTabClickListener.onClick(v);
            }
        }
    }

}
