/*
 * Hosts the member loyalty point screen. onCreateView builds the view, a LoyaltyPointRepository
 * over a LoyaltyPointApiInfoMaker, and a LoyaltyPointPresenter, then hands the presenter back to
 * the view, so both lateinit fields exist only once the view has been created. onResume logs the
 * screen and asks the presenter to load data. Scrolling reaches loadNextPage through the
 * EndlessScrollListener, and the options menu adds an info icon that opens the loyalty point
 * rules.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import app.analytics.AnalyticsFacade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred


import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment



import c5.EndlessScrollListener

import x4.DrawableUtils
import app.theme.ThemeColorManager
import app.ui.radio.Navigator

@StabilityInferred(parameters = 0)
class MemberLoyaltyPointFragment : RetrofitActionBarFragment(), EndlessScrollListener.OnLoadMoreListener {

    lateinit var presenter: LoyaltyPointPresenter
    lateinit var mvpView: LoyaltyPointView

    /**
     * Called by the EndlessScrollListener. The number of items already held is passed to loadMore
     * as the offset, so 20 loaded items ask for the page starting at 20. Nothing is requested
     * while the view holds no data yet.
     */
    override fun loadNextPage() {
        mvpView.loyaltyPointData?.let { mvpView.presenter.loadMore(it.items.size) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called, so neither showMessageRes nor the info
        // icon would run.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        showMessageRes(R.string.brivanor_loyalty_point)
        inflater.inflate(R.menu.member_level_menu, menu)
        val infoMenuItem = menu.findItem(R.id.action_member_level_desc)
        infoMenuItem.setIcon(
            DrawableUtils.getIconDrawable(
                requireContext(),
                R.string.icon_question,
                null,
                null,
                0,
                ThemeColorManager.getInstance().getSubThemeColor(
                    requireContext().getColor(R.color.btn_navi_cardqa),
                    R.color.default_sub_theme_color
                ),
                0,
                186
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.member_loyalty_point_layout, container, false)

        val loadMoreListener = EndlessScrollListener(this, null)
        val apiInfoMaker = LoyaltyPointApiInfoMaker()
        val apiErrorMessageParser = LoyaltyPointRepository(apiInfoMaker)
        mvpView = LoyaltyPointView(view, this, loadMoreListener)
        // The presenter needs the view and the view needs the presenter, so the view is built
        // first and its presenter is set right after.
        presenter = LoyaltyPointPresenter(apiErrorMessageParser, mvpView, this)
        mvpView.presenter = presenter
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_member_level_desc) {
            Navigator.openLoyaltyPointRule(requireContext())
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.getInstance().trackScreen(getString(R.string.fa_loyalty_point_center))
        // Runs on every resume, not only the first one, so coming back to the screen loads the
        // data again.
        presenter.loadData(false)
    }
}
