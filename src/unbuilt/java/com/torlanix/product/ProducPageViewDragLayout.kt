/*
 * Stacks two child views as full-height pages, the second directly below the first, and lets the
 * user drag between them with ViewDragHelper. onLayout places both pages from currentPageIndex.
 * During a drag the callback moves the other page by the same amount. On release the dragged page
 * either settles back or slides a full page, and setCurrentPage records the switch and restyles
 * the product screen. SavedState keeps the page index across recreation.
 */
package com.torlanix.product

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.R
import com.google.android.exoplayer2.a2_2
import common.R as CommonR
import items.PullUpItem
import ui.ToolbarLevel

class ProducPageViewDragLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : ViewGroup(context, attrs, 0) {

    private var dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, DragCallback())

    /**
     * These are the first two children of the inflated layout, bound in onFinishInflate, so the
     * layout must declare at least two children.
     */
    private lateinit var firstPage: View
    private lateinit var secondPage: View

    /**
     * The first page's measured height, refreshed on each layout pass and used as the slide
     * distance when a drag is released.
     */
    private var firstPageHeight = 0

    private var firstScreenRecyclerView: View? = null
    private var secondScreenRecyclerView: View? = null

    private var screenSelectedListener: OnScreenSelectedListener? = null
    /**
     * While this is -1, the matching list is looked up by id on every intercepted touch. Any other
     * value keeps the view already stored.
     */
    var firstScreenRecyclerLookup: Int = -1
    var secondScreenRecyclerLookup: Int = -1

    /**
     * 0 is the first page and 1 the second. onLayout positions the children only for these two
     * values.
     */
    var currentPageIndex: Int = 0
        private set

    init {
        dragHelper = ViewDragHelper.create(this, 1f, DragCallback())
    }

    fun setOnScreenSelectedListener(listener: OnScreenSelectedListener?) {
        screenSelectedListener = listener
    }

    /**
     * Stores the index and, only when a listener is set, restyles the screen. The listener must be
     * an a2_2 whose a is a ProductPageActivity, or the casts throw. Any other index only changes
     * the field, and this method requests no layout.
     */
    fun setCurrentPage(page: Int) {
        currentPageIndex = page
        if (screenSelectedListener != null) {
            val productPageActivity = (screenSelectedListener as a2_2).a as ProductPageActivity
            when (page) {
                0 -> {
                    // Elevate toolbar when returned to first screen
                    ToolbarLevel.elevate(productPageActivity.toolbarView(), ToolbarLevel.LevelOne)

                    // set toolbar title & background alpha
                    // reset alpha for toolbar title when fragment changed
                    if (productPageActivity.firstScreenFragment != null &&
                            productPageActivity.firstScreenFragment!!.isPagerScrolledPastThreshold) {
                        // Past the pager threshold, the first page keeps the background alpha and
                        // hidden title that page 1 sets. Below the threshold, the background is
                        // cleared and the title is shown.
                        productPageActivity.productToolbarHelper.imageView.imageAlpha = 225
                        val targetTextView = productPageActivity.productToolbarHelper.container?.getChildAt(productPageActivity.productToolbarHelper.childIndex)
                        if (targetTextView != null) {
                            targetTextView.alpha = 0f
                        }
                    } else {
                        // reset alpha to zero for toolbar background
                        productPageActivity.productToolbarHelper.imageView.imageAlpha = 0
                        val targetTextView = productPageActivity.productToolbarHelper.container?.getChildAt(productPageActivity.productToolbarHelper.childIndex)
                        if (targetTextView != null) {
                            targetTextView.alpha = 1f
                        }
                    }

                    // reset recyclerView pull up textView
                    val firstScreenFragment = productPageActivity.firstScreenFragment
                    if (firstScreenFragment != null) {
                        // The hint flag is stored on the PullUpItem, so a row bound later shows
                        // it. findViewByPosition returns null for a row that is not laid out, and
                        // then only the flag changes.
                        val position = firstScreenFragment.productAdapter.indexOfType(PullUpItem::class.java)
                        (firstScreenFragment.productAdapter.itemsHolder.items[position] as PullUpItem).showPullUpHint = true
                        val pullUpView = firstScreenFragment.recyclerView.layoutManager!!.findViewByPosition(position)
                        if (pullUpView != null) {
                            val pullUpTextView = pullUpView.findViewById<View>(R.id.viewholder_product_please_pull_up_textview)
                            pullUpTextView.visibility = VISIBLE
                        }
                    }

                    // hide second screen's top gap
                    val secondScreenFragment = productPageActivity.secondScreenFragment
                    if (secondScreenFragment != null) {
                        secondScreenFragment.gapView.view.visibility = INVISIBLE
                    }
                }

                1 -> {
                    // If elevation is required, set toolbar elevation to 0
                    if (productPageActivity.elevationTarget != null && !productPageActivity.isElevationSuppressed) {
                        ToolbarLevel.elevate(productPageActivity.toolbarView(), ToolbarLevel.LevelZero)
                    }

                    // set toolbar title & background alpha
                    // hidden toolbar title and bring background visible.
                    productPageActivity.productToolbarHelper.imageView.imageAlpha = 225
                    val targetTextView = productPageActivity.productToolbarHelper.container?.getChildAt(productPageActivity.productToolbarHelper.childIndex)
                    if (targetTextView != null) {
                        targetTextView.alpha = 0f
                    }

                    // set recyclerView pull up textView
                    val firstScreenFragment = productPageActivity.firstScreenFragment
                    if (firstScreenFragment != null) {
                        val position = firstScreenFragment.productAdapter.indexOfType(PullUpItem::class.java)
                        (firstScreenFragment.productAdapter.itemsHolder.items[position] as PullUpItem).showPullUpHint = false
                        val pullUpView = firstScreenFragment.recyclerView.layoutManager!!.findViewByPosition(position)
                        if (pullUpView != null) {
                            val pullUpTextView = pullUpView.findViewById<View>(R.id.viewholder_product_please_pull_up_textview)
                            pullUpTextView.visibility = INVISIBLE
                        }
                    }

                    // show second screen's top gap
                    val secondScreenFragment = productPageActivity.secondScreenFragment
                    if (secondScreenFragment != null) {
                        secondScreenFragment.gapView.view.visibility = VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Drives the settle started by smoothSlideViewTo: each frame advances the helper, and another
     * frame is scheduled until the helper reports it is done.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        firstPage = getChildAt(0)
        secondPage = getChildAt(1)

    }

    /**
     * While the visible page's list can still scroll toward the other page, this requests no
     * interception so the list keeps scrolling. At that edge it clears the request and lets the
     * drag helper judge the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A top of 0 or more means the first page is in place. The second page checks
        // canScrollVertically(-1) instead, since a downward drag leads back to the first page.
        if (this.firstPage.top >= 0) {
            if (firstPage != null && firstScreenRecyclerLookup == -1) {
                this.firstScreenRecyclerView = firstPage
                        .findViewById(R.id.fragment_product_first_screen_recyclerview)
            }
            // A missing list is treated like one that can still scroll down.
            if (firstScreenRecyclerView == null || firstScreenRecyclerView!!.canScrollVertically(1)) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                requestDisallowInterceptTouchEvent(false)
            }
        } else {
            if (secondPage != null && secondScreenRecyclerLookup == -1) {
                this.secondScreenRecyclerView = secondPage
                        .findViewById(R.id.fragment_product_second_screen_recyclerview)
            }
            if (secondScreenRecyclerView == null || secondScreenRecyclerView!!.canScrollVertically(-1)) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                requestDisallowInterceptTouchEvent(false)
            }
        }
        // Mid-transition, for example with the first page at top -300 and bottom 1300, this never
        // intercepts.
        return if (this.firstPage.top < 0 && this.firstPage.bottom > 0) {
            false
        } else dragHelper.shouldInterceptTouchEvent(ev)

    }

    /**
     * The top edge uses 0 rather than t. With h and the measured height both 1600, page 0 puts the
     * first page at 0–1600 and the second at 1600–3200. Page 1 puts the first page at -1600–0 and
     * the second at 0–1600.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val h = b - t
        if (currentPageIndex == 0) {
            firstPage.layout(l, 0, r, h)
            this.firstPageHeight = firstPage.measuredHeight
            secondPage.layout(l, firstPageHeight, r, firstPageHeight * 2)
        } else if (currentPageIndex == 1) {
            firstPage.layout(l, -h, r, 0)
            firstPageHeight = firstPage.measuredHeight
            secondPage.layout(l, 0, r, firstPageHeight)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children get the parent's specs unchanged, and this view takes the spec sizes as its
        // own.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        val resultWidth = View.resolveSizeAndState(width, widthMeasureSpec, 0)
        val resultHeight = View.resolveSizeAndState(height, heightMeasureSpec, 0)

        setMeasuredDimension(resultWidth, resultHeight)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state came from onSaveInstanceState below. The index is set directly, so
        // setCurrentPage's toolbar and hint updates do not run here.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        this.currentPageIndex = savedState.savedPageIndex
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.savedPageIndex = this.currentPageIndex
        return savedState
    }

    /**
     * Passes every event to the drag helper and returns true, so this view keeps the rest of any
     * gesture that reaches it. Exceptions from the helper are printed and dropped.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            dragHelper.processTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * Has no members, and setCurrentPage uses only its presence and the cast described there.
     */
    interface OnScreenSelectedListener

    /**
     * The page index is written after the superclass state, so CREATOR reads it right after the
     * Parcel constructor.
     */
    class SavedState : View.BaseSavedState {
        var savedPageIndex: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(this.savedPageIndex)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    val savedState = ProducPageViewDragLayout.SavedState(source)
                    savedState.savedPageIndex = source.readInt()
                    return savedState
                }

                override fun newArray(size: Int): Array<ProducPageViewDragLayout.SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        /**
         * Keeps the first page from moving below the top and the second from moving above it. For
         * example, the first page dragged to top 40 comes back as 0.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return if (child == firstPage && top > 0) 0 else if (child == secondPage && top < 0) 0 else top
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }

        /**
         * Moves the other page by the same dy, during both dragging and settling, so the pages
         * stay joined.
         */
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (changedView === firstPage) {
                secondPage.offsetTopAndBottom(dy)
            } else if (changedView === secondPage) {
                firstPage.offsetTopAndBottom(dy)
            }

            ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
        }

        /**
         * A target top of 0 means the page settles back. From the first page, an upward fling
         * faster than 100 px/s or an offset over 100 px switches to page 1. From the second page,
         * a downward fling or offset over 100 switches to page 0. For example, the first page
         * released at top -150 with no velocity slides to -1600 when its height is 1600.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            var top = 0
            if (releasedChild === firstPage) {
                if (yvel < -100 || Math.abs(releasedChild.top) > 100) {
                    top = -firstPageHeight
                    setCurrentPage(1)
                    AnalyticsTracker.getInstance().trackEvent(
                            context.getString(CommonR.string.ga_category_product_page),
                            context.getString(CommonR.string.ga_action_product_page_page_change),
                            context.getString(CommonR.string.ga_label_product_page_page_change_first_to_second))
                }
            } else if (releasedChild === secondPage) {
                if (yvel > 100 || releasedChild.top > 100) {
                    top = firstPageHeight
                    setCurrentPage(0)
                    AnalyticsTracker.getInstance().trackEvent(
                            context.getString(CommonR.string.ga_category_product_page),
                            context.getString(CommonR.string.ga_action_product_page_page_change),
                            context.getString(CommonR.string.ga_label_product_page_page_change_second_to_first))
                }
            }

            // A true result means motion remains, so computeScroll carries the slide on frame by
            // frame.
            if (dragHelper.smoothSlideViewTo(releasedChild, 0, top)) {
                ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }
    }
}
