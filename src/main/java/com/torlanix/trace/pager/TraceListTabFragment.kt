/*
 * Builds a tabbed pager of list screens: a sale-page list, a history list in a fixed list mode,
 * and a back-in-stock list that appears only when the shop config flag is on. onCreate stores the
 * starting tab index from the arguments. onCreateView inflates the binding and then calls
 * initTabs, which fills the shared tabs list, gives it to the pager adapter, selects the starting
 * page and links the tab strip so the titles come from that same list. A progress bar stays
 * visible until the tabs are set up, and swiping between pages is turned off.
 */
package com.torlanix.trace.pager

import app.core.BottomNavHelper
import app.salepage.category.HistoryFragment as SalePageListHistoryFragment
import app.theme.ThemeColorManager
import app.types.ListMode
import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import o2.ShopConfig
import p7.TraceTabLayoutBinding
import tq.StateDelegate

class TraceListTabFragment : ActionBarFragment() {

    private var initPosition: Int by StateDelegate()

    private var _binding: TraceTabLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    data class FragmentWrapper(
        val fragment: ActionBarFragment,
        val title: String
    )

    /**
     * Read by both the pager adapter and the tab title strategy, so pager position i always
     * matches tabs[i] and its title.
     */
    private val tabs = arrayListOf<FragmentWrapper>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * A missing arguments bundle or missing key yields 0, the first tab.
         */
        initPosition = arguments?.getInt("tracePagerSelectedPosition") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TraceTabLayoutBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE

        // Must run after the binding is inflated, because initTabs reads the view pager, tab
        // layout and progress bar from it.
        initTabs()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so the destroyed hierarchy is not kept while the fragment lives.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BottomNavHelper.updateSelectedTab(this.requireActivity())
        showMessage(context?.getString(R.string.actionbar_title_favgood) ?: getString(R.string.actionbar_title_favgood))
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initTabs() {
        val viewPagerActivity = requireActivity()
        tabs.run {
            // The fragment and this list can outlive the view, so onCreateView may run again;
            // clearing first stops the tabs from being duplicated.
            clear()
            addAll(
                listOf(
                    FragmentWrapper(TraceSalePageListFragment(), context?.getString(R.string.actionbar_title_favgood) ?: getString(R.string.actionbar_title_favgood)),
                    FragmentWrapper(
                        SalePageListHistoryFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("com.torlanix.extra.listMode", ListMode.l)
                            }
                        },
                        getString(R.string.main_history)
                    )
                )
            )

            // Appended last, so there are two tabs without the flag and three with it; a starting
            // index of 2 only reaches this tab when the flag is on.
            if (ShopConfig.getBackInStockFlags().isShowBackInStockAlertEntrance) {
                add(FragmentWrapper(BackInStockFragment(), getString(R.string.product_mask_back_in_stock_alert)))
            }
        }

        val tabPagerAdapter = TraceTabPagerAdapter(viewPagerActivity, tabs)

        binding.viewPager.run {
            isUserInputEnabled = false
            adapter = tabPagerAdapter
            // Set after the adapter so the position has pages to apply to; false jumps there
            // without a scroll animation.
            setCurrentItem(initPosition, false)
        }

        // Each tab shows the title of the fragment it wraps
        val onTabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = tabs[position].title
        }
        // Attached only after the adapter is set, because TabLayoutMediator throws
        // IllegalStateException if the pager has no adapter at attach time.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, onTabConfigurationStrategy).attach()

        binding.run {
            tabLayout.setSelectedTabIndicatorColor(ThemeColorManager.getInstance().getRegularRedColor(resources.getColor(R.color.cms_color_regularRed, context?.theme)))
            // Unselected tab text uses the black 20 color, and the selected text matches the red
            // indicator.
            tabLayout.setTabTextColors(ThemeColorManager.getInstance().getBlack20Color(resources.getColor(R.color.cms_color_black_20, context?.theme)), ThemeColorManager.getInstance().getRegularRedColor(resources.getColor(R.color.cms_color_regularRed, context?.theme)))
            progressBar.visibility = View.GONE
        }
    }
}
