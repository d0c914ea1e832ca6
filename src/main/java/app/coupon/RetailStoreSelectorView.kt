/*
 * Action-bar view that shows the chosen retail store and opens the store picker on tap. Its
 * constructor inflates the layout, caches the name text and the clickable group, and paints the
 * themed navigation background. It also takes the hosting context as its ActionCallback.
 * updateStoreText reads the location id and name from RetailStorePrefs, sets the label, and may
 * pass a hint string to that callback. StoreSelectorClickListener dismisses the hint and clears
 * the prefs flag that updateStoreText checks, so the two share that state.
 */
package app.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.core.ActionCallback
import com.torlanix.R
import app.core.StringResources
import app.core.ViewIds
import app.prefs.store.RetailStorePrefs
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import util.setClickListener
import util.trimText

@SuppressLint("ViewConstructor")
class RetailStoreSelectorView(context: Context) : ConstraintLayout(context, null, 0) {

    val storeNameText: TextView
    val selectGroup: Group

    var listener: ActionCallback? = null

    init {
        inflate(context, R.layout.actionbar_retail_store_selector, this)

        storeNameText = findViewById(ViewIds.actionbar_retail_store_name)
        selectGroup = findViewById(ViewIds.actionbar_retail_store_select_group)

        setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColorWithDefault(ThemeColorResources.getNaviBgColor(), R.color.default_main_theme_color))

        // Null when the context is not an ActionCallback; hints and dismissals are then skipped.
        listener = context as? ActionCallback

        selectGroup.setClickListener(StoreSelectorClickListener(this))
    }

    @SuppressLint("StringFormatInvalid")
    fun updateStoreText() {
        val theId = RetailStorePrefs.getInstance(context).getLocationId()
        val theName = RetailStorePrefs.getInstance(context).locationStoreName

        // A store counts as chosen only when an id is saved and the name is non-empty; otherwise
        // the blue prompt text is shown.
        val text = if (theId != null && theName.isNotEmpty()) {
            storeNameText.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_20))
            val trimStoreName = theName.trimText()
            // The label shows at most six characters of the trimmed name; a nine-character name
            // keeps its first six, while the bubble hint below gets the full trimmed name.
            if (trimStoreName.length > 6) {
                val name = trimStoreName.substring(0, 6)
                storeNameText.text = context.getString(StringResources.actionbar_select_retail_store_name, name)
            } else {
                storeNameText.text = context.getString(StringResources.actionbar_select_retail_store_name, trimStoreName)
            }
            context.getString(StringResources.bubble_hint_retail_store, trimStoreName)
        } else {
            storeNameText.setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
            storeNameText.text = context.getString(StringResources.actionbar_select_retail_store)
            context.getString(StringResources.bubble_hint_select_retail_store)
        }

        // The bubble hint is shown by the hosting activity through the listener
        val hintHasShowed = RetailStorePrefs.getInstance(context).isFirstClickedMainPageRetailStoreBubbleHint
        // The hint is sent only while this flag is true; StoreSelectorClickListener sets it to
        // false on tap, so later calls stop sending it.
        if (hintHasShowed)
            listener?.onMessage(text)
    }
}
