/*
 * A compound view with three image buttons that pick one LayoutMode: LARGE, GRID or LIST. The init
 * block inflates its layout into the view itself. Once setRadioBannerOnClickListener has run, a
 * tap goes through setCheckedMode, which first tells the listener and then retints the buttons.
 * The chosen button is tinted black and the other two are tinted black at 40 percent. Calling
 * setCheckedMode from code also notifies the listener, just as a tap does.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.salepage.category.LayoutMode
import com.torlanix.R
import f4.bindView

class RadioBannerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val modeLargeImage: ImageView by bindView(R.id.listmode_large, this)

    /**
     * Bound to the listmode_middle view. Tapping it selects GRID.
     */
    private val modeSmallImage: ImageView by bindView(R.id.listmode_middle, this)

    /**
     * Bound to the listmode_small view. Tapping it selects LIST.
     */
    private val modeListImage: ImageView by bindView(R.id.listmode_small, this)

    /**
     * Stays null until setRadioBannerOnClickListener runs. Until then, setCheckedMode only
     * restyles the buttons.
     */
    private var listener: OnModeSelectedListener? = null

    fun interface OnModeSelectedListener {
        /**
         * @param mode [LayoutMode.LIST], [LayoutMode.GRID],
         * [LayoutMode.LARGE]
         */
        fun onModeSelected(mode: LayoutMode)
    }

    init {
        // The layout is attached to this view, so the ids bound above are looked up among this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.radiobanner_layout_v2, this, true)
    }

    /**
     * The listener is called before the tint changes. Any LayoutMode other than the three handled
     * here leaves both the listener and the styling untouched.
     */
    fun setCheckedMode(mode: LayoutMode) {
        when (mode) {
            LayoutMode.LARGE -> {
                listener?.onModeSelected(LayoutMode.LARGE)
                setCheckedModeButtonStyle(LayoutMode.LARGE)
            }
            LayoutMode.GRID -> {
                listener?.onModeSelected(LayoutMode.GRID)
                setCheckedModeButtonStyle(LayoutMode.GRID)
            }
            LayoutMode.LIST -> {
                listener?.onModeSelected(LayoutMode.LIST)
                setCheckedModeButtonStyle(LayoutMode.LIST)
            }
            else -> {
                // Other mode is not allow.
            }
        }
    }

    /**
     * Set the onClick action to all of radio banner button.
     */
    fun setRadioBannerOnClickListener(clickListener: OnModeSelectedListener) {
        // Click handlers are set only here. Until this runs, tapping the buttons does nothing.
        this.listener = clickListener
        modeLargeImage.setOnClickListener {
            setCheckedMode(LayoutMode.LARGE)
        }
        modeSmallImage.setOnClickListener {
            setCheckedMode(LayoutMode.GRID)
        }
        modeListImage.setOnClickListener {
            setCheckedMode(LayoutMode.LIST)
        }
    }

    /**
     * In each handled case, exactly one button gets the checked tint. For GRID, the middle button
     * turns black and the other two get the 40 percent tint.
     */
    private fun setCheckedModeButtonStyle(target: LayoutMode) {
        when (target) {
            LayoutMode.LARGE -> {
                setCheckedStyle(modeLargeImage)
                setUnCheckedStyle(modeSmallImage)
                setUnCheckedStyle(modeListImage)
            }
            LayoutMode.GRID -> {
                setUnCheckedStyle(modeLargeImage)
                setCheckedStyle(modeSmallImage)
                setUnCheckedStyle(modeListImage)
            }
            LayoutMode.LIST -> {
                setUnCheckedStyle(modeLargeImage)
                setUnCheckedStyle(modeSmallImage)
                setCheckedStyle(modeListImage)
            }
            else -> {}
        }
    }

    private fun setCheckedStyle(view: ImageView) {
        view.imageTintList = ColorStateList.valueOf(context.getColor(R.color.cms_color_black))
    }

    private fun setUnCheckedStyle(view: ImageView) {
        view.imageTintList = ColorStateList.valueOf(context.getColor(R.color.cms_color_black_40))
    }
}
