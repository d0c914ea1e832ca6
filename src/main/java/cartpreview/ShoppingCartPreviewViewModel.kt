/*
 * Backs the shopping cart preview. The view model fetches the preview with RxJava, drops kinds
 * that have no products, and publishes the rest as groups of image paths; an empty answer or an
 * error fires the empty state instead. The other classes serve the preview's views: a row click
 * opens the cart, a Picasso target sets the loaded image, and a layout-change listener fills each
 * row's grid once the row's width is known.
 */
package cartpreview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cms.config.AppConfig
import app.navigation.PageNavigator
import app.theme.applySchedulers
import app.util.ImageLoader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.torlanix.R
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable
import uiutil.LayoutInflaterProvider
import util.UrlBuilder
import x4.DimensionUtils

class ProgressState(val visible: Boolean)

class ShoppingCartPreviewItem(val imagePath: String?)

/** The cart's products of one kind (normal, pre-order, store pickup...). */
class ShoppingCartPreviewGroup(val type: String?, val items: List<ShoppingCartPreviewItem>)

enum class ShoppingCartPreviewType(val type: String) {
    PartialPickup("PartialPickup"), Normal("Normal"), PreOrder("PreOrder"), RetailStore("RetailStore"), UnKnown("");

    companion object {
        /**
         * Matches the type string exactly and case-sensitively; null or any unlisted string, e.g.
         * "preorder", gives UnKnown.
         */
        fun findByType(type: String?) = values().firstOrNull { it.type == type } ?: UnKnown
    }
}

/** The cart preview: the cart's products grouped by kind, from the preview call. */
class ShoppingCartPreviewViewModel : ViewModel() {
    val previewList = MutableLiveData<List<ShoppingCartPreviewGroup>>()
    /**
     * Each of these LiveData is built on the first read of .value, after which observers and the
     * callbacks below share that one instance.
     */
    val addCartProgress = lazy { MutableLiveData<ProgressState>() }
    val emptyState = lazy { MutableLiveData<Unit>() }
    val closeEvent = lazy { MutableLiveData<Unit>() }
    val backEvent = lazy { MutableLiveData<Unit>() }
    private val disposables = CompositeDisposable()

    fun loadPreview() {
        disposables.add(
            TorlaNixApiClient.instance.webApiService.getShoppingCartPreview(AppConfig.getShopId())
                .applySchedulers()
                .subscribe({ answer ->
                    addCartProgress.value.value = ProgressState(false)
                    // Kinds with a null or empty product list are dropped before mapping, so every
                    // published group has at least one item.
                    val groups = answer.data.orEmpty().filter { !it.salePageList.isNullOrEmpty() }.map { detail ->
                        ShoppingCartPreviewGroup(detail.previewType, detail.salePageList.orEmpty().map { ShoppingCartPreviewItem(it.picUrl) })
                    }
                    // An answer with no usable kind fires emptyState and still publishes the empty
                    // list.
                    if (groups.isEmpty()) emptyState.value.value = Unit
                    previewList.value = groups
                }, {
                    // On error the progress is hidden and emptyState fires, while previewList
                    // keeps its last value.
                    addCartProgress.value.value = ProgressState(false)
                    emptyState.value.value = Unit
                })
        )
    }

    /** Opens a link that waited for this page. */
    fun handleLink(context: Context, link: String) {
        // setPackage restricts the intent to this app's own activities, so no other app can take
        // the link.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName))
    }

    /**
     * Clearing disposes the pending call, so its callbacks no longer write to the LiveData after
     * the view model is cleared.
     */
    override fun onCleared() = disposables.clear()
}

/** A kind's row opens the cart. */
class ProductTypeClickListener(@Suppress("UNUSED_PARAMETER") fragment: Fragment, private val context: Context, @Suppress("UNUSED_PARAMETER") group: ShoppingCartPreviewGroup) : View.OnClickListener {
    override fun onClick(v: View) = PageNavigator.openShoppingCart(context)
}

/**
 * Picasso holds targets only weakly, which is why LayoutChangeListener stores each target in its
 * image's tag to keep it alive until the load ends.
 */
class ProductImageTarget(private val image: ImageView, @Suppress("UNUSED_PARAMETER") fragment: Fragment) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) = image.setImageBitmap(bitmap)
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = image.setImageDrawable(errorDrawable)
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = image.setImageDrawable(placeHolderDrawable)
}

/** Once the row has its width, fills its grid: five squares at most, the fifth showing "+N" beyond. */
class LayoutChangeListener(
    private val typeContainer: View,
    private val context: Context,
    private val group: ShoppingCartPreviewGroup,
    private val fragment: Fragment,
    private val count: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        // Removing itself first means the grid is filled on the first layout pass only, so later
        // layouts add no duplicate squares.
        typeContainer.removeOnLayoutChangeListener(this)
        val grid: GridLayout = typeContainer.findViewById(R.id.shopping_cart_preview_type_product_container)
        val margin = DimensionUtils.dpToPx(8f, context.resources.displayMetrics)
        // Five squares and four gaps share the width: e.g. 360px wide with an 8dp gap of 16px at
        // density 2 gives (360 - 64) / 5 = 59px each.
        val size = (grid.measuredWidth - 4 * margin) / 5
        for ((index, item) in group.items.take(5).withIndex()) {
            val productView = LayoutInflaterProvider.get(context).inflate(R.layout.shopping_cart_preview_product, grid, false)
            productView.layoutParams = GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(index)).apply {
                width = size
                height = size
                // Only the fifth square has no end margin, so five squares and four gaps fit the
                // measured width.
                if (index != 4) marginEnd = margin
            }
            val image: ImageView = productView.findViewById(R.id.shopping_cart_preview_product_image)
            val target = ProductImageTarget(image, fragment)
            image.tag = target
            ImageLoader.getInstance(context).loadIntoTarget(UrlBuilder.build("https:", item.imagePath), target)
            // count comes from the constructor, not from the group's item list. The fifth square
            // is masked unless count is exactly 5; with count 8 it reads "+4", the masked product
            // plus the three not drawn.
            val more = index == 4 && count != 5
            productView.findViewById<Group>(R.id.shopping_cart_preview_product_mask_group).visibility = if (more) View.VISIBLE else View.GONE
            if (more) productView.findViewById<TextView>(R.id.shopping_cart_preview_product_mask_count).text = "+${count - 4}"
            grid.addView(productView)
        }
    }
}
