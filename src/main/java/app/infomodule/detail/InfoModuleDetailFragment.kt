/*
 * Shows an article, video or album page: it reads the content kind and id from its arguments and
 * lays rows out in a two-column grid whose span sizes come from the adapter. On resume it asks the
 * presenter to load while no rows are shown, and the presenter answers through showItems or
 * showError, both of which hide the progress bar. Attached video rows are paused and resumed with
 * the fragment. A gallery result turns attached album rows to the returned page, and handleUrl
 * routes content links.
 */
package app.infomodule.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.detail.viewholder.AlbumViewHolder
import app.model.pagetype.CmsType
import app.shop.module.infomodule.ui.detail.InfoModuleDetailPresenter
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem
import app.action.url.DeepLinkRouter
import app.theme.getActivityComponent
import app.ui.radio.Navigator
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment

/**
 * An article's, video's or album's detail page: its content, then the products it names, two to a
 * line; links in the content open through the app's routes, and the album's full-screen gallery
 * hands back the picture it ended on.
 */
class InfoModuleDetailFragment : RetrofitActionBarFragment(), InfoModuleDetailContract.DetailListener,
    InfoModuleDetailMapper.MapperCallback {

    /** The fragment whose activity the rows open pages from. */
    @JvmField var hostFragment: Fragment = this

    /**
     * The presenter is created with the fragment itself as its view. It is public so the adapter
     * can hand it to album rows.
     */
    @JvmField val presenter = InfoModuleDetailPresenter(this)
    private val adapter = InfoModuleDetailAdapter(this)
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private var type: CmsType? = null
    private var detailId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The type argument is matched against CmsType names, ignoring case. A missing or unknown
        // name leaves type null, which onResume treats as Article.
        type = CmsType.values().find { it.name.equals(args.getString("infomoduleType"), true) }
        // A missing id argument reads as 0.
        detailId = args.getInt("infomoduleDetailId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.infomodule_detail_layout, container, false)
        // The title argument, when present, is passed to showMessage as the view is created.
        requireArguments().getString("com.torlanix.module.infomodule.ui.detail.title")?.let { showMessage(it) }
        recyclerView = root.findViewById(R.id.infomodule_detail_recyclerview)
        progressBar = root.findViewById(R.id.infomodule_detail_progressbar)
        // The grid has two columns, and the lookup asks the adapter for each position, so products
        // take one span and every other row takes both.
        recyclerView.layoutManager = GridLayoutManager(activity, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = adapter.getSpanSize(position)
            }
        }
        recyclerView.adapter = adapter
        return root
    }

    override fun onResume() {
        super.onResume()
        // Data is loaded only while the list is empty. Returning from another screen keeps the
        // shown rows, and a failed load leaves the list empty, so the next resume tries again.
        if (adapter.items.isEmpty()) {
            presenter.loadData(type ?: CmsType.Article, detailId)
        }
        // This reaches only the holders of currently attached child views, so rows scrolled off
        // and recycled are not called.
        forEachVideo { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        forEachVideo { it.onPause() }
    }

    private fun forEachVideo(action: (VideoContentView) -> Unit) {
        // Each attached child's holder is cast safely, so rows that do not play media are skipped.
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? VideoContentView)?.let(action)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment's destruction is passed on to the presenter.
        presenter.onDestroy()
    }

    override fun showItems(itemList: ArrayList<InfoModuleItem>, productItemList: ArrayList<InfoModuleItem>, hasData: Boolean) {
        progressBar.visibility = View.GONE
        // The adapter's list is swapped for itemList, and every row is then redrawn.
        adapter.items = itemList
        adapter.notifyDataSetChanged()
    }

    override fun showError(error: String?) {
        progressBar.visibility = View.GONE
        // A null error falls back to the generic data_error text.
        Toast.makeText(requireContext(), error ?: getString(R.string.data_error), Toast.LENGTH_SHORT).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled. The page index extra, 0 when absent,
        // turns every attached album row's pager there with animation.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            for (i in 0 until recyclerView.childCount) {
                (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? AlbumViewHolder)
                    ?.viewPager?.setCurrentItem(data?.getIntExtra("resultExtraPageIndex", 0) ?: 0, true)
            }
        }
    }

    /** A link in the content opens through the app's routes instead of inside the row. */
    fun handleUrl(view: WebView, url: String): Boolean {
        // The activity component is asked to resolve the url only when it is a DeepLinkRouter. If
        // it is not, or no route matches, the url goes to Navigator.openURL instead.
        val action = (getActivityComponent(activity) as? DeepLinkRouter)?.resolveUrl(url)
        if (action != null) action.run(requireActivity()) else Navigator.openURL(requireActivity(), url, false)
        // The result is always true, because every link is handled here.
        return true
    }
}
