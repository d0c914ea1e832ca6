package app.core.base.views.listener

import android.view.View
import com.torlanix.base.views.custom.FavoriteButton

/**
 * Toggles the button's item in the stored favourites, animates the icon to the new state and
 * hands the new state to the button's external listener.
 */
class FavoriteButtonClickListener(private val button: FavoriteButton) : View.OnClickListener {
    override fun onClick(v: View) {
        val isFavorite = !button.selected
        if (isFavorite) {
            button.favoriteHelper.addFavorite(button.viewId)
        } else {
            button.favoriteHelper.removeFavorite(button.viewId)
        }
        button.updateChecked(isFavorite, true, true)
        button.externalOnClickListener?.onClick(v, isFavorite)
    }
}
