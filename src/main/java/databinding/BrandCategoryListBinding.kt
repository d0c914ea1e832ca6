/*
 * Inflates brand_category_list without a parent, so its root gets no layout params from the XML.
 * The Compose container is found once, at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.torlanix.R

/** The views of brand_category_list, found by id. */
class BrandCategoryListBinding private constructor(val root: View) {
    val composeContainer: ComposeView = root.findViewById(R.id.compose_container)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            BrandCategoryListBinding(inflater.inflate(R.layout.brand_category_list, null, false))
    }
}
