/*
 * Shows a Facebook page's feed in a pull-to-refresh list and routes taps on its posts to in-app
 * screens, web views or external links. On a resume with an empty list it first fetches an app
 * access token, stores it in tokenHolder, and then loads the page feed; later pulls reuse that
 * token. showFanPageData filters the feed into feedItems and builds a FeedAdapter, or shows the
 * empty view when the feed is empty. Click, text-link and redirect events arrive through EventBus
 * only while the fragment is started. openLink shows progressContainer, and the data and redirect
 * handlers hide it.
 */
package com.torlanix.fanpage

import app.analytics.AnalyticsFacade
import app.action.url.DeepLinkRouter as DefaultRouter
import app.rx.ErrorLoggingSubscriber
import app.theme.applySchedulers
import app.theme.getActivityComponent
import app.ui.radio.Navigator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.LinkOpener
import com.torlanix.R
import com.torlanix.base.facebook.model.FBContainer
import com.torlanix.base.facebook.model.FBData
import com.torlanix.base.facebook.model.FBLogin
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import com.torlanix.event.FanPageRedirectEvent
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent
import com.torlanix.fanpage.event.FanpageViewClickEvent
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.web.FanPageWebFragment
import de.greenrobot.event.EventBus
import facebook.FbComponent
import facebook.FbService
import feed.FeedAdapter
import feed.UrlRedirectResolver
import feed.UrlRedirectTask
import link.LinkResolver
import o2.ShopConfig
import route.DeepLinkHelper
import social.SocialPageType
import token.TokenHolder
import x4.DimensionUtils
import xo.RouteFactory
import java.util.regex.Pattern

open class FanPageFragment : PullToRefreshFragmentV3() {

    lateinit var recyclerView: RecyclerView

    /**
     * Posts currently shown. It is created empty in onCreateView and set to null in onDestroyView,
     * so the !! uses in onResume and showFanPageData assume a live view.
     */
    var feedItems: ArrayList<FBData>? = null
    lateinit var progressContainer: FrameLayout
    /**
     * Created in onCreate. It holds the access token set during the first load, which onRefresh,
     * FeedAdapter and the photo screen all reuse.
     */
    lateinit var tokenHolder: TokenHolder
    lateinit var emptyView: TorlanixEmptyView

    /**
     * Shows the progress overlay, then runs the in-app action that the router resolves for link,
     * or starts a UrlRedirectTask on a new thread when nothing matches. The overlay stays visible
     * until another step hides it, such as the FanPageRedirectEvent handler or showFanPageData.
     */
    fun openLink(link: String?) {

        this.progressContainer.visibility = View.VISIBLE
        // With no registered router the method hides the progress overlay and returns early.
        val router = getActivityComponent(activity) ?: run {
            this.progressContainer.visibility = View.GONE
            return
        }
        when (val action = (router as DefaultRouter).resolveUrl(link)) {
            null -> {
                // No in-app route for this link: resolve it on a background thread
                val urlRedirectResolver = UrlRedirectResolver(this.requireContext())
                Thread(UrlRedirectTask(urlRedirectResolver, link)).start()
            }
            else -> action.run(this.activity)
        }
    }

    fun openPostInWeb(data: FBData, isOpenLink: Boolean) {

        val context = this.activity

        val bundle = Bundle().apply {
            when (isOpenLink) {
                true -> putString("com.torlanix.extra.url",  data.link)
                false -> putString("com.torlanix.extra.url", "https://www.facebook.com" + "/" + data.id)
            }
        }

        RouteFactory.createFragmentRoute(FanPageWebFragment::class.java, bundle).run(context)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onCreateView, so the token survives view recreation for as
        // long as the fragment lives.
        this.tokenHolder = TokenHolder()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val refreshLayout = createRefreshLayout(inflater, container)
        // With attachToRoot true, inflate returns refreshLayout itself. That makes root the
        // refresh layout, which the cast below relies on, and the ids are looked up inside it.
        val root = inflater.inflate(R.layout.fanpage_layout, refreshLayout, true)
        setupSwipeRefresh()

        emptyView = root.findViewById(R.id.fanpage_emptyview)

        recyclerView = root.findViewById(R.id.fanpage_recyclerview)
        (root as NySwipeRefreshLayout).setScrollableChild(recyclerView)
        
        this.progressContainer = root.findViewById(R.id.fan_page_progressbar_container)

        this.recyclerView.layoutManager = LinearLayoutManager(activity)
        // A new empty list on every view creation makes onResume treat the feed as not yet loaded
        // and fetch it.
        this.feedItems = ArrayList()
        // The standalone and nested (child fragment) cases use different decoration classes,
        // although both set the same offsets.
        if (this.parentFragment == null){
            this.recyclerView.addItemDecoration(FanPageItemDecoration(resources))
        } else{
            this.recyclerView.addItemDecoration(FanPageChildItemDecoration(resources))
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped together with the view; onCreateView creates a fresh list.
        this.feedItems = null
    }

    /**
     * EventBus calls this on the main thread while the fragment is registered (onStart to onStop).
     * The event text is routed as a link.
     */
    fun onEventMainThread(event: FanpageTextLinkClickEvent) {
        openLink(event.text)
    }

    /**
     * Pull-to-refresh reloads the feed with the token stored by the first load in onResume. The
     * refresh indicator stops through doOnError on failure, and on success it stops before the
     * data is shown.
     */
    override fun onRefresh() {
        val instance = FbComponent.getInstance()
        val disposable = FbService.holder.api.getFBData(
            ShopConfig.getSocialLink(SocialPageType.FacebookPage).pageId,
            tokenHolder.accessToken
        )
        val call = disposable.applySchedulers()
            .doOnError { stopRefreshing() }
            .subscribeWith(object : ErrorLoggingSubscriber<Any>() {

                override fun onNext(result: Any) {
                    val data = result as FBContainer
                    stopRefreshing()
                    showFanPageData(data)
                }
            })
        // Registered through addDisposable so that this subscription is tracked with the
        // fragment's other ones.
        addDisposable(call)
    }

    override fun onResume() {

        super.onResume()

        if (this.parentFragment == null){
            // Screen views are logged only for the standalone fragment, not when it is nested.
            AnalyticsFacade.getInstance().logScreenView(this.getString(R.string.fa_fan_page), null, null)
        }

        // Locks the screen to portrait every time the fragment resumes.
        this.activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Arguments are required here. The flag decides whether the fan page title message is
        // shown.
        val bd = this.arguments!!
        if (bd.getBoolean("bundle.ismodifytitle")) {
            this.showMessageRes(R.string.sidebar_fanpage)
        }

        when {
            // The list is empty after each onCreateView, so this branch runs whenever the view was
            // rebuilt. The else branch only restores visibility for items that are already loaded.
            feedItems!!.size <= 0 -> {
                // Get an app access token first, then load the page feed with it
                val instance = FbComponent.getInstance()
                val call = FbService.holder.api.getFBToken(
                    "YOUR_FACEBOOK_APP_ID",
                    "YOUR_FACEBOOK_APP_SECRET",
                    "client_credentials")
                    .applySchedulers()
                    .flatMap { loginElement: Any ->
                        val login = loginElement as FBLogin
                        // The token is stored before the feed request so that onRefresh and
                        // FeedAdapter can reuse it.
                        tokenHolder.accessToken = login.accessToken
                        FbComponent.getInstance()
                        FbService.holder.api.getFBData(
                                ShopConfig.getSocialLink(SocialPageType.FacebookPage).pageId,
                                tokenHolder.accessToken)
                            .applySchedulers()
                    }
                    .subscribeWith(object : ErrorLoggingSubscriber<Any>() {
                        override fun onNext(result: Any) {
                            val data = result as FBContainer
                            showFanPageData(data)
                        }
                    })
                addDisposable(call)
            }
            else -> {
                this.progressContainer.visibility = View.GONE
                this.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the shown posts: it clears feedItems, then either shows the empty view or refills
     * the list and sets a new FeedAdapter. In both cases the progress overlay is hidden.
     */
    fun showFanPageData(data: FBContainer) {

        this.feedItems!!.clear()

        // The branch depends on the unfiltered count, because filtering happens only in the
        // non-empty branch.
        when (data.data.size) {

            0 -> {
                // The standalone fragment shows the empty view normally; a nested one adjusts its
                // top margin instead.
                when (this.parentFragment == null) {
                    true -> this.emptyView.show()
                    false -> this.emptyView.setMarginTopWithGravityTop(100)
                }
                this.emptyView.visibility = View.VISIBLE
                this.progressContainer.visibility = View.GONE
                // Tells any existing adapter that the cleared list is now empty before the list is
                // hidden.
                this.recyclerView.adapter?.notifyDataSetChanged()
                this.recyclerView.visibility = View.GONE
            }

            else -> {
                this.emptyView.hide()
                for (i in data.data.indices) {
                    // Only posts with a non-null statusType are kept. For example, 5 posts of
                    // which 2 have a null statusType leave 3 rows.
                    if (data.data[i].statusType != null) {
                        this.feedItems!!.add(data.data[i])
                    }
                }
                // A new adapter is built on each call, sharing the fragment's feedItems list and
                // tokenHolder.
                val feedAdapter = FeedAdapter()
                feedAdapter.items = feedItems
                feedAdapter.tokenHolder = tokenHolder
                recyclerView.adapter = feedAdapter
                this.progressContainer.visibility = View.GONE
                this.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to the started state.
        EventBus.getDefault().register(this)

        if (this.parentFragment == null){
            // The debug log is written only for the standalone fragment.
            this.logDebug(this.getString(R.string.ga_fanpage_list_page))
        }

    }
    
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Routes a post click by event.type. Type 1 opens a link from the post, TYPE_FACEBOOK_PAGE
     * opens the page in FanPageWebFragment, and 4 goes through openLink. Types 5 and 3 resolve
     * YouTube links first, and 3 also opens photos in FanPageLargePicActivity. Any other value
     * does nothing.
     */
    fun onEventMainThread(event: FanpageViewClickEvent) {
        val data = event.data
        // Post ids are split on underscores, so "123_456" gives ["123", "456"]. These parts build
        // the posts URL below.
        val id = data.id.split("_".toRegex()).toTypedArray()
        val context = this.activity

        when (event.type) {

            1 -> when {
                data.type == "status" -> {
                    // Open the first web link in the post text, or the post itself if there is none
                    val p = Pattern.compile("\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]")
                    val m = p.matcher(data.message)
                    when {
                        m.find() -> {val url = data.message.substring(m.start(), m.end())
                            FbComponent.getInstance().openLink(context, url)}
                        else -> FbComponent.getInstance().openLink(context, if (id.size > 1) "https://www.facebook.com/" + id[0] + "/posts/" + id[1] else "https://www.facebook.com/" + data.id)
                    }
                }

                // Link and video posts open data.link, the same as every other non-status type.
                data.type == "link" || data.type == "video" ->
                        FbComponent.getInstance().openLink(context, data.link)

                else ->  FbComponent.getInstance().openLink(context, data.link)
            }

            FanpageViewClickEvent.TYPE_FACEBOOK_PAGE -> {
                val fanPageUrl = "http://www.facebook.com/" + ShopConfig.getSocialLink(SocialPageType.FacebookPage).pageId
                RouteFactory.createFragmentRoute(FanPageWebFragment::class.java, Bundle().apply {
                    putString("com.torlanix.extra.url", fanPageUrl)
                }).run(context)
            }

            // Goes through openLink, so the progress overlay appears and links with no in-app
            // route are resolved in the background.
            4 -> this.openLink(data.link)

            5 -> when {
                // YouTube links are resolved with LinkResolver and opened through Navigator, and a
                // null result opens nothing. Other links open data.link in FanPageWebFragment.
                isYoutubeLink(data.link) -> {
                    val finalUrl = LinkResolver(data.link ?: "").resolve()
                    when (finalUrl){
                        null -> null
                        else -> Navigator.openURL(context, finalUrl, false)
                    }
                }
                else -> openPostInWeb(data,true)
            }

            3 -> when {

                // Link and video posts treat YouTube links as in type 5. Other links open the
                // post's Facebook URL built from its id, not data.link.
                data.type == "link" || data.type == "video" -> {

                    when {
                        isYoutubeLink(data.link) -> {
                            val finalUrl = LinkResolver(data.link ?: "").resolve()
                            when (finalUrl){
                                null -> null
                                else -> Navigator.openURL(context, finalUrl, false)
                            }
                        }
                        else -> openPostInWeb(data, false)
                    }
                }

                // Photo posts open the large picture screen, passing the stored token and the post
                // id as extras.
                data.type == "photo" -> {
                    val intent = Intent(this.activity, FanPageLargePicActivity::class.java)
                    intent.putExtra("token", this.tokenHolder.accessToken)
                    intent.putExtra("id", data.id)
                    this.startActivity(intent)
                }
            }
        }
    }

    /**
     * Handles a redirected URL in order: an in-app route runs first, then a deep link opens
     * through LinkOpener, and otherwise the URL loads in FanPageWebFragment. Without a router
     * nothing opens, but the progress overlay shown by openLink is hidden either way.
     */
    fun onEventMainThread(event: FanPageRedirectEvent) {
        val redirectUrl: String = event.redirectUrl
        getActivityComponent(activity)?.let { router ->
            val op = (router as DefaultRouter).resolveUrl(redirectUrl)
            val context = this.activity
            when {
                op != null -> op.run(context)
                DeepLinkHelper.isDeepLink(redirectUrl) -> {
                    LinkOpener.open(context, redirectUrl)
                }
                else -> {
                    RouteFactory.createFragmentRoute(FanPageWebFragment::class.java, Bundle().apply {
                        putString("com.torlanix.extra.url", redirectUrl)
                    }).run(context)
                }
            }
        }
        this.progressContainer.visibility = View.GONE
    }

    /**
     * Pads every row 16dp on the left and right and 12dp below. Only the row at adapter position 0
     * also gets the mmiddle_space dimension above it.
     */
    class FanPageItemDecoration(resources: Resources) :
        RecyclerView.ItemDecoration() {

        val fanPageMiddleSpace = DimensionUtils.dpToPx(16f, resources.displayMetrics)
        val fanPageTopSpace = resources.getDimension(R.dimen.mmiddle_space).toInt()
        val fanPageBottomSpace = DimensionUtils.dpToPx(12f, resources.displayMetrics)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view that is being removed can report NO_POSITION (-1), which falls into the else
            // branch.
            val itemPosition = parent.getChildAdapterPosition(view)
            when (itemPosition) {
                0 -> outRect.set(
                    fanPageMiddleSpace, fanPageTopSpace, fanPageMiddleSpace, fanPageBottomSpace)
                else -> outRect.set(fanPageMiddleSpace, 0, fanPageMiddleSpace, fanPageBottomSpace)
            }
        }
    }

    /**
     * Decoration for nested use, with offsets identical to FanPageItemDecoration.
     */
    class FanPageChildItemDecoration(resources: Resources) :
        RecyclerView.ItemDecoration() {

        val fanPageMiddleSpace = DimensionUtils.dpToPx(16f, resources.displayMetrics)
        val fanPageTopSpace = resources.getDimension(R.dimen.mmiddle_space).toInt()
        val fanPageBottomSpace = DimensionUtils.dpToPx(12f, resources.displayMetrics)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            when (itemPosition) {
                0 -> outRect.set(
                    fanPageMiddleSpace, fanPageTopSpace, fanPageMiddleSpace, fanPageBottomSpace)
                else -> outRect.set(fanPageMiddleSpace, 0, fanPageMiddleSpace, fanPageBottomSpace)
            }
        }
    }
    companion object {

        @JvmStatic
        fun isYoutubeLink(raw: String?): Boolean{
            return Uri.parse(raw ?: "").host?.let { host ->
                host.contains("youtube") || host.contains("youtu.be")
            } ?: false
        }
    }
}
