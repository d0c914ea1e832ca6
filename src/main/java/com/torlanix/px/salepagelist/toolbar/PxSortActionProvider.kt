/*
 * A toolbar action provider that builds a sort button showing the drop-down glyph in the icon
 * font. The glyph is tinted with the theme's navigation icon colour, falling back to a default
 * colour, and clicks go to sortClickListener.
 */
package com.torlanix.px.salepagelist.toolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.menu.BaseActionProvider
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.theme.setIconFont

class PxSortActionProvider(context: Context) : BaseActionProvider(
    context
) {
    var sortClickListener: (() -> Unit)? = null

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.action_view_sort, null)
        val sortIconView: TextView = view.findViewById(R.id.action_view_sort_icon)
        sortIconView.setText(R.string.icon_drop_down_menu)
        sortIconView.setIconFont()
        sortIconView.setTextColor(
            ThemeColorManager.getInstance().getSubThemeColor(
                ThemeColorResources.getNaviIconBgColor(),
                R.color.default_sub_theme_color
            )
        )
        view.setOnClickListener(this)

        return view
    }

    /**
     * Does nothing while sortClickListener is null; the view reaches this method because the
     * provider set itself as the view's click listener.
     */
    override fun onClick(view: View?) {
        sortClickListener?.invoke()
    }
}
