/*
 * Lets a wrapped RecyclerView scroll normally until a vertical drag passes the touch slop while
 * the list cannot scroll further that way, and then takes the gesture over. onInterceptTouchEvent
 * records the start point and returns the shared edgeReached flag, so the first move that sets the
 * flag hands the later events to onTouchEvent. onTouchEvent passes the signed drag distance to the
 * top or bottom dragging listener. On release or cancel it calls the matching finish listener and
 * then clears the state.
 */
package com.torlanix.px.salepagelist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewDragOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Y of the first pointer at ACTION_DOWN, in this view's coordinates; every dy is measured from
     * it, and only onInterceptTouchEvent sets it.
     */
    private var touchStartY = 0f
    /**
     * Becomes true once the current gesture has passed the slop against an edge, and stays true
     * until the next down, up or cancel, so the gesture stays with this view.
     */
    private var edgeReached = false

    private var topDraggingListener: ((dy: Float) -> Unit)? = null
    private var bottomDraggingListener: ((dy: Float) -> Unit)? = null
    private var topDragFinishListener: (() -> Unit)? = null
    private var bottomDragFinishListener: (() -> Unit)? = null
    private var touchDownListener: ((x: Float, y: Float) -> Unit)? = null
    /**
     * While this is INVALID_POINTER_ID between gestures, ACTION_MOVE is ignored.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Until this is assigned, checkEdgeReached never marks an edge and the overlay never
     * intercepts.
     */
    lateinit var recyclerView: RecyclerView

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }

    /**
     * A dy above 0 is a downward finger move, so it counts only when the list cannot scroll up (it
     * is at its top); a dy below 0 counts only at the bottom. With a slop of 24 px, dy = 30 at the
     * top sets the flag, but dy = 20 does not.
     */
    private fun checkEdgeReached(dy: Float) {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        if (::recyclerView.isInitialized && abs(dy) > touchSlop && !edgeReached) { // 還沒達到拖曳到邊的條件才做判斷
            if (dy > 0 && !recyclerView.canScrollVertically(-1)) {
                edgeReached = true
            }
            if (dy < 0 && !recyclerView.canScrollVertically(1)) {
                edgeReached = true
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Returns false so the children still get the down event; the touch-down listener gets
            // raw screen coordinates.
            MotionEvent.ACTION_DOWN -> {
                touchDownListener?.invoke(ev.rawX, ev.rawY)
                edgeReached = false
                activePointerId = ev.getPointerId(0)
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                touchStartY = ev.getY(pointerIndex)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false
                }

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val dy = ev.getY(pointerIndex) - touchStartY

                checkEdgeReached(dy)
            }

            MotionEvent.ACTION_UP -> {
                edgeReached = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                edgeReached = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }
        }

        /**
         * 須確保以上 case 皆 return false
         */

        return edgeReached // 達到拖曳到邊的條件則 intercept
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Returning true keeps the later events of a gesture that no child took coming here;
            // dy still uses the start Y recorded in onInterceptTouchEvent.
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                edgeReached = false // 執行此行是為了避免 intercept 判斷的時候取用到，上次 ACTION_UP 時的 edgeReached 值
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false
                }
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val dy = ev.getY(pointerIndex) - touchStartY

                checkEdgeReached(dy)

                // The sign of dy picks the listener: a positive value (pulled down at the top)
                // goes to the top listener and a negative one to the bottom listener, and the
                // value keeps its sign.
                if (edgeReached) {
                    if (dy > 0) {
                        topDraggingListener?.invoke(dy)
                    } else if (dy < 0) {
                        bottomDraggingListener?.invoke(dy)
                    }

                    return true
                }

                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val dy = ev.getY(pointerIndex) - touchStartY

                if (edgeReached) {
                    // Runs only when an edge drag ends; a dy of exactly 0 calls neither finish
                    // listener.
                    parent.requestDisallowInterceptTouchEvent(true)

                    if (dy > 0) {
                        topDragFinishListener?.invoke()
                    } else if (dy < 0) {
                        bottomDragFinishListener?.invoke()
                    }
                }

                edgeReached = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }
        }

        /**
         * 需確定以上 case 都 return true
         * 不然有可能會造成 ACTION_UP event 不會攔截到
         */
        return true
    }

    fun setTopDraggingListener(listener: (dy: Float) -> Unit) {
        this.topDraggingListener = listener
    }

    fun setBottomDraggingListener(listener: (dy: Float) -> Unit) {
        this.bottomDraggingListener = listener
    }

    fun setOnTopDragFinishListener(listener: () -> Unit) {
        this.topDragFinishListener = listener
    }

    fun setOnBottomDragFinishListener(listener: () -> Unit) {
        this.bottomDragFinishListener = listener
    }

    fun setOnTouchDownListener(listener: (x: Float, y: Float) -> Unit) {
        this.touchDownListener = listener
    }
}
