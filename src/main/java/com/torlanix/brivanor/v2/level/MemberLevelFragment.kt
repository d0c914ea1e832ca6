/*
 * Shows a shop member's card tiers as tab pages, with renew rules and upgrade progress on each
 * page. onCreate reads the tier, the card data and a calculation note from the arguments.
 * onCreateView binds the views and shows a rounded default card image. The first onResume with an
 * empty pager hands the card list and a ResultCallback on this fragment to a lifecycle-bound
 * loader. MemberLevelPagerAdapter builds each page from its LevelItem list and its own memberTier
 * field. The options menu opens a separate description page, and CardImageTarget swaps a loaded
 * bitmap into the card image.
 */
package com.torlanix.brivanor.v2.level

import com.torlanix.R
import storedetail.WebViewStyler

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.MemberCardInfo
import com.torlanix.views.TorlanixEmptyView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import android.graphics.drawable.Drawable

import java.math.BigDecimal
import java.util.ArrayList

import app.ui.radio.Navigator

import app.theme.Elevation
import x4.DimensionUtils
import x4.DrawableUtils
import app.theme.ThemeColorManager

import x8.LoadLevelsWhenCreated
import x8.LoadLevelsWhenResumed
import x8.LoadLevelsWhenStarted
import x8.ResultCallback
import x8.ConditionType
import x8.UpgradeRoute

import app.analytics.AnalyticsFacade



import t4.Formatters

import u8.MemberProgressView

import app.cms.config.AppConfig

class MemberLevelFragment : ActionBarFragment() {
    override fun getToolbarLevel(): Elevation =
        Elevation.LevelZero

    /**
     * Filled from the fragment arguments in onCreate and stays null if the key is missing.
     */
    var memberTier: CrmMemberTier? = null
    var memberCardData: CrmShopMemberCardData? = null
    /**
     * The argument read uses an empty-string default, so this holds "" rather than null when the
     * key is absent. The adapter reads it for each page it builds.
     */
    var tierCalculateDescription: String? = null

    lateinit var tabLayout: SlidingTabLayout
    lateinit var pagerAdapter: MemberLevelPagerAdapter
    lateinit var viewPager: MemberLevelViewPager
    lateinit var scrollView: ScrollView
    lateinit var upgradeView: TorlanixEmptyView
    lateinit var highestLayout: Group
    lateinit var cardImage: ImageView
    lateinit var upgradeTitle: TextView
    lateinit var cardUpdateTime: TextView
    lateinit var cardName: TextView
    lateinit var cardExpiration: TextView
    lateinit var tradesTitle: TextView
    lateinit var trades: TextView
    lateinit var renewRule: TextView
    lateinit var cardDetail: TextView
    lateinit var tradesLimit: TextView
    lateinit var ruleGroup: Group
    var placeholder: String = ""

    /**
     * Shows the level description message through showMessageRes once the activity exists, after
     * the base class has run its own setup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showMessageRes(R.string.brivanor_member_level_description)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // getParcelable returns null for a missing key, so these nullable fields can stay null.
        // onResume then dereferences memberCardData with !! and throws if it is missing.
        memberTier = requireArguments().getParcelable("CrmMemberTier")
        memberCardData = requireArguments().getParcelable("CrmShopMemberCardData")
        tierCalculateDescription = requireArguments().getString("MemberTierCalculateDescription", "")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.member_level_menu, menu)

        val actionFaq = menu.findItem(R.id.action_member_level_desc)
        // Tints the question icon with btn_navi_cardqa. It passes the nullable context, while
        // requireContext supplies the colour and throws if the fragment is detached.
        actionFaq.icon = DrawableUtils.createIconDrawable(
            context,
            R.string.icon_question,
            null,
            null,
            0,
            requireContext().getColor(R.color.btn_navi_cardqa),
            0,
            186
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's returned view is discarded, and this layout is inflated in its place.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.member_level_desc_layout, container, false)
        tabLayout = view.findViewById(R.id.member_level_desc_tab)

        tabLayout.apply {
            // Converts 16dp to pixels with this fragment's display metrics, so the tab margin
            // scales with screen density. The same value is used for both sides.
            val padding = DimensionUtils.dpToPx(16F, this@MemberLevelFragment.resources.displayMetrics)
            distribution = SlidingTabLayout.TabDistribution.WrapWithMargin
            tabMargin = SlidingTabLayout.TabMargin(padding, padding)
        }

        viewPager = view.findViewById(R.id.member_level_desc_pager)
        scrollView = view.findViewById(R.id.member_level_desc_scrollview)
        upgradeView = view.findViewById(R.id.member_level_upgrade_view)
        highestLayout = view.findViewById(R.id.member_level_highest_layout)
        cardImage = view.findViewById(R.id.member_level_desc_card_card_img)
        upgradeTitle = view.findViewById(R.id.member_level_desc_upgrade_title)
        cardUpdateTime = view.findViewById(R.id.member_level_desc_card_updatetime)
        cardName = view.findViewById(R.id.member_level_desc_card_cardname)
        cardExpiration = view.findViewById(R.id.member_level_desc_card_expiration)
        tradesTitle = view.findViewById(R.id.member_level_desc_card_trades_title)
        trades = view.findViewById(R.id.member_level_desc_card_trades)
        tradesLimit = view.findViewById(R.id.member_level_desc_card_trades_limit)
        renewRule = view.findViewById(R.id.member_level_desc_card_renew_rule)
        cardDetail = view.findViewById(R.id.member_level_desc_card_detail)
        ruleGroup = view.findViewById(R.id.member_level_rule_group)

        // Starts as an empty adapter, so onResume sees zero items and starts the loader.
        pagerAdapter = MemberLevelPagerAdapter()
        viewPager.adapter = pagerAdapter

        // Decodes the bundled default card and rounds it with 10dp corners. It stays on screen
        // until CardImageTarget receives a bitmap, which it rounds with the same radius.
        val defaultCardImg = BitmapFactory.decodeResource(resources, R.drawable.bg_member_defaultcard)
        val roundedDefaultCardImg = RoundedBitmapDrawableFactory.create(resources, defaultCardImg)
        roundedDefaultCardImg.cornerRadius = DimensionUtils.dpToPx(10f, resources.displayMetrics).toFloat()
        cardImage.setImageDrawable(roundedDefaultCardImg)

        return view
    }

    /**
     * Returns true for every item, so any menu selection counts as consumed, including ones not
     * matched in the when.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_member_level_desc -> {
                val bundle = Bundle()
                bundle.putString("DescType", MemberLevelDescriptionFragment.DescriptionType.MemberLevelDesc.toString())
                // No card name is passed, and the page URL is built from AppConfig.domain at tap
                // time.
                bundle.putString("MemberCardName", "")
                bundle.putString("com.torlanix.extra.url",
                    "https://${AppConfig.domain}/V2/CRMShopMemberCard/Description")
                Navigator.createPageRoute(MemberLevelDescriptionFragment::class.java.name, bundle).run(activity)
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Loading runs only while the pager is empty. Later resumes with pages already present
        // skip it, so returning to the screen does not reload.
        if (pagerAdapter.items.size == 0) {
            val memberCardList = memberCardData!!.MemberCardList
            val onComplete = ResultCallback(this)
            // the tier cards are loaded once the fragment is at least started
            val state = Lifecycle.State.STARTED
            when (state) {
                Lifecycle.State.RESUMED -> {
                    lifecycleScope.launchWhenResumed(
                        LoadLevelsWhenResumed(false, null, memberCardList, onComplete)
                    )
                }

                // state is fixed to STARTED just above, so this launchWhenStarted call is the
                // branch that runs.
                Lifecycle.State.STARTED -> {
                    lifecycleScope.launchWhenStarted(
                        LoadLevelsWhenStarted(false, null, memberCardList, onComplete)
                    )
                }

                else -> {
                    lifecycleScope.launchWhenCreated(
                        LoadLevelsWhenCreated(false, null, memberCardList, onComplete)
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracks a screen view on every onStart, so each return from the background counts again.
        AnalyticsFacade.getInstance().trackScreen(getString(R.string.ga_member_level_page))
    }

    /**
     * One pager page. tierMatched decides whether TierByTier upgrade conditions get a progress
     * bar. An empty descriptionHtml hides the HTML description block, and the field must be set
     * before instantiateItem reads it.
     */
    class LevelItem {
        lateinit var cardInfo: MemberCardInfo
        var tierMatched: Boolean = false
        lateinit var descriptionHtml: String
    }

    /**
     * Builds a fresh page view for each position and returns that view as the page key.
     */
    inner class MemberLevelPagerAdapter : PagerAdapter() {
        val items = ArrayList<LevelItem>()
        /**
         * This field is separate from the fragment's memberTier, and instantiateItem reads only
         * this one. It must be non-null before a page with a TradesSum upgrade condition is built,
         * because that branch uses tier!!.
         */
        var memberTier: CrmMemberTier? = null

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = this@MemberLevelFragment
            val upgradeView = MemberLevelUpgradeView(fragment.context)
            val inflater = LayoutInflater.from(upgradeView.context)
            // Passing attachToRoot=true inflates the layout into upgradeView, so view is
            // upgradeView itself.
            val view = inflater.inflate(R.layout.member_level_upgrade_view, upgradeView, true)
            upgradeView.questionImage = view.findViewById(R.id.img_member_level_question)
            upgradeView.questionText = view.findViewById(R.id.txv_member_level_question)
            upgradeView.upgradeRateLayout = view.findViewById(R.id.member_level_upgrade_rate_layout)
            upgradeView.upgradeDescTitle = view.findViewById(R.id.member_level_upgrade_desc_title)
            upgradeView.renewRuleTitle = view.findViewById(R.id.member_level_upgrade_renew_rule_title)
            upgradeView.renewRule = view.findViewById(R.id.member_level_upgrade_renew_rule)
            upgradeView.upgradeDesc = view.findViewById(R.id.member_level_upgrade_desc)
            // A transparent background lets the page behind show through the description WebView.
            upgradeView.upgradeDesc.setBackgroundColor(Color.TRANSPARENT)
            WebViewStyler.style(upgradeView.upgradeDesc)
            val levelItem = items[position]
            val tier = memberTier
            val tierCalculateDescription = fragment.tierCalculateDescription
            val cardInfo = levelItem.cardInfo
            upgradeView.renewRuleTitle.text = upgradeView.context.getString(R.string.member_level_upgrade_renew_rule, cardInfo.Name)
            // The question text and image are only made visible here. With a null or empty note
            // they keep whatever visibility the layout gives them.
            if (!tierCalculateDescription.isNullOrEmpty()) {
                upgradeView.questionText.text = tierCalculateDescription
                upgradeView.questionText.visibility = View.VISIBLE
                upgradeView.questionImage.visibility = View.VISIBLE
            }
            if (levelItem.descriptionHtml.isNotEmpty()) {
                upgradeView.upgradeDescTitle.text = upgradeView.context.getString(R.string.member_level_upgrade_detail_desc, cardInfo.Name)
                upgradeView.upgradeDesc.loadDataWithBaseURL(null, levelItem.descriptionHtml, "text/html", "UTF-8", null)
                upgradeView.upgradeDescTitle.visibility = View.VISIBLE
                upgradeView.upgradeDesc.visibility = View.VISIBLE
            } else {
                upgradeView.upgradeDescTitle.visibility = View.GONE
                upgradeView.upgradeDesc.visibility = View.GONE
            }
            // A null or empty renew list counts as a permanent level.
            if (cardInfo.RenewConditionList.isNullOrEmpty()) {
                upgradeView.renewRule.text = upgradeView.context.getString(R.string.member_level_permanent)
            } else {
                // Joins the known renew conditions with the nextline string, placed only between
                // entries that were appended. For example, TradesSum 1000 then OneDayTradesSum 500
                // gives two formatted lines with grouped amounts. Any other Type is skipped and
                // adds no separator.
                val sb = StringBuilder()
                for (condition in cardInfo.RenewConditionList) {
                    if (sb.isNotEmpty()) {
                        sb.append(upgradeView.context.getString(R.string.nextline))
                    }
                    if (ConditionType.TradesSum.toString().equals(condition.Type)) {
                        sb.append(upgradeView.context.getString(R.string.member_level_renew_condition_trades_sum, Formatters.amount(condition.Value).apply { withGrouping = true }.toString()))
                    } else if (ConditionType.OneDayTradesSum.toString().equals(condition.Type)) {
                        sb.append(upgradeView.context.getString(R.string.member_level_renew_condition_oneday_trades_sum, Formatters.amount(condition.Value).apply { withGrouping = true }.toString()))
                    }
                }
                upgradeView.renewRule.text = sb.toString()
            }

            // A specific-item level hides the renew rule and shows no progress bars. A null
            // isSpecificItemLevel is treated as false.
            if (levelItem.cardInfo.isSpecificItemLevel != null && levelItem.cardInfo.isSpecificItemLevel!!) {
                upgradeView.renewRuleTitle.visibility = View.GONE
                upgradeView.renewRule.visibility = View.GONE
            } else {
                for (condition in cardInfo.UpgradeConditionList) {
                    // DirectUpgrade conditions always get a bar. TierByTier ones get a bar only
                    // when tierMatched is set, so a TierByTier condition on an unmatched tier adds
                    // nothing.
                    if ((UpgradeRoute.TierByTier.toString().equals(condition.UpgradeType) && levelItem.tierMatched) || UpgradeRoute.DirectUpgrade.toString().equals(condition.UpgradeType)) {
                        val progress = MemberProgressView(upgradeView.context)
                        val progressLayout = LayoutInflater.from(progress.context).inflate(R.layout.member_progress_layout, progress)
                        progressLayout.findViewById<View>(R.id.brivanor_progressbar_layout).setBackgroundResource(R.drawable.bg_member_progress)
                        progress.title = progressLayout.findViewById(R.id.brivanor_progressbar_title)
                        progress.currentCondition = progressLayout.findViewById(R.id.brivanor_progressbar_current_condition)
                        progress.progressBar = progressLayout.findViewById(R.id.memberzzone_progressbar_progress)
                        progress.upgradeCondition = progressLayout.findViewById(R.id.brivanor_progressbar_upgrade_condition)
                        if (ConditionType.TradesSum.toString().equals(condition.Type)) {
                            progress.setTitle(upgradeView.context.getString(R.string.member_level_condition_trades_sum))
                            // Current progress is the tier's DailySummary.TradesSum measured
                            // against the condition value.
                            progress.bind(tier!!.DailySummary.TradesSum, condition.Value)
                            upgradeView.upgradeRateLayout.addView(progress)
                        } else if (ConditionType.OneDayTradesSum.toString().equals(condition.Type)) {
                            progress.setTitle(upgradeView.context.getString(R.string.member_level_condition_oneday_trades_sum))
                            // For the one-day condition the current value passed is always zero.
                            // Any other condition type builds a progress view that is never added.
                            progress.bind(BigDecimal.ZERO, condition.Value)
                            upgradeView.upgradeRateLayout.addView(progress)
                        }
                    }
                }
                upgradeView.renewRuleTitle.visibility = View.VISIBLE
                upgradeView.renewRule.visibility = View.VISIBLE
            }

            // The view itself is returned as the page key, which isViewFromObject matches by
            // identity and destroyItem removes.
            container.addView(upgradeView)
            return upgradeView
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * The page title is the card name of the item at that position.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return items[position].cardInfo.Name
        }
    }

    /**
     * Only onBitmapLoaded acts, swapping in the loaded bitmap with 10dp corners. The others do nothing, so
     * the default card stays if no bitmap arrives.
     */
    inner class CardImageTarget : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            val roundedCardImg = RoundedBitmapDrawableFactory.create(resources, bitmap)
            roundedCardImg.cornerRadius = DimensionUtils.dpToPx(10f, resources.displayMetrics).toFloat()
            cardImage.setImageDrawable(roundedCardImg)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        }
    }

    /**
     * One target instance is kept on the fragment. Picasso holds targets only weakly, so this
     * field keeps it reachable while an image loads.
     */
    val cardImageTarget = CardImageTarget()
}
