/*
 * Custom toolbar view that inflates a fixed layout into itself and manages four child views: a
 * start icon, an end icon, an end text entry and a title. Each show method sets its child's
 * content, applies an optional tint, attaches a click callback and then makes the child visible.
 * The plain setters only restyle what is already there. Child lookups are lazy, so they happen on
 * first use, after init has inflated the layout.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.torlanix.R

@StabilityInferred(parameters = 0)
class SimpleToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Lazy so that findViewById runs on first access rather than at construction. Property
     * initializers run in order before the init block, so an eager lookup would search before the
     * layout is inflated.
     */
    private val startIconView: ImageView by lazy { findViewById(R.id.start_icon) }
    private val endIconView: ImageView by lazy { findViewById(R.id.end_icon) }
    private val endEntryView: TextView by lazy { findViewById(R.id.end_entry) }
    private val titleView: TextView by lazy { findViewById(R.id.title) }
    init {
        inflate(context, R.layout.toolbar_simple, this)
    }

    fun showStartIcon(startIcon: Int, startIconTint: Int?, onClick: () -> Unit) {
        this.startIconView.setImageDrawable(AppCompatResources.getDrawable(context, startIcon))
        // A null tint leaves the drawable's own colors. The tint is applied after setImageDrawable
        // so it targets the drawable that was just set.
        startIconTint?.let {
            DrawableCompat.setTint(this.startIconView.drawable, it)
        }
        this.startIconView.setOnClickListener {
            onClick.invoke()
        }
        this.startIconView.visibility = View.VISIBLE
    }

    fun showEndIcon(endIcon: Int, endIconTint: Int?, onClick: () -> Unit) {
        this.endIconView.setImageDrawable(AppCompatResources.getDrawable(context, endIcon))
        endIconTint?.let {
            DrawableCompat.setTint(this.endIconView.drawable, it)
        }
        this.endIconView.setOnClickListener {
            onClick.invoke()
        }
        this.endIconView.visibility = View.VISIBLE
    }

    fun showEndEntry(endEntryTintId: Int, entry: String, onClick: () -> Unit) {
        this.endEntryView.text = entry
        this.endEntryView.setTextColor(endEntryTintId)
        this.endEntryView.setOnClickListener {
            onClick.invoke()
        }
        this.endEntryView.visibility = View.VISIBLE
    }

    fun setEndEntryColor(textColor: Int) {
        this.endEntryView.setTextColor(textColor)
    }

    fun setTitle(title: String) {
        this.titleView.text = title
        this.titleView.visibility = View.VISIBLE
    }

    fun setTitleColor(textColor: Int) {
        this.titleView.setTextColor(textColor)
    }

    fun setEndIconTint(endIconTint: Int) {
        DrawableCompat.setTint(endIconView.drawable, endIconTint)
    }

    fun setStartIconTint(startIconTint: Int) {
        DrawableCompat.setTint(startIconView.drawable, startIconTint)
    }
}
