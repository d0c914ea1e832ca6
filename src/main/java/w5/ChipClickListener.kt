package w5

import android.os.Bundle
import android.view.View
import app.analytics2.GaEventTracker
import app.ui.radio.Navigator
import com.google.android.material.chip.Chip
import com.torlanix.category.ui.SmartTagView

/** A smart tag chip's tap: logged under the view's screen, it opens the tag category page of the chip's tags. */
class ChipClickListener(
    chip: Chip,
    private val tag: String?,
    private val tagView: SmartTagView,
    private val textList: List<String?>?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        GaEventTracker.trackLabeledEvent(tagView.screenName, tag, tagView.screenExtra)
        val keys = (textList ?: listOf(tag)).filterNotNull().toTypedArray()
        val bundle = Bundle().apply { putStringArray("com.torlanix.extra.tagCategoryKey", keys) }
        Navigator.createPageRoute("com.torlanix.category.tagcategory.TagCategoryFragment", bundle).run(tagView.context)
    }
}
