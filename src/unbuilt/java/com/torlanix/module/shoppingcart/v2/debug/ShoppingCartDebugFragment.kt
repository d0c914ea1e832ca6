/*
 * Shows a debug bottom sheet laid over the host activity. onCreateView builds the sheet, fills it
 * through contentBuilder and adds it to the activity's content. onDestroyView detaches the sheet
 * again, and onStart posts a show action whenever the sheet exists but is not expanded.
 */
package com.torlanix.module.shoppingcart.v2.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torlanix.base.views.custom.NyBottomSheetDialog
import debugsheet.ContentBuilder
import debugsheet.SheetContentView
import debugsheet.ShowSheetAction

class ShoppingCartDebugFragment : Fragment() {
  var bottomSheetDialog: NyBottomSheetDialog? = null
  /**
   * Has to be assigned before onCreateView runs; otherwise the sheet's content view stays empty.
   */
  var contentBuilder: (ContentBuilder)? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return NyBottomSheetDialog(inflater.context).apply {
      setContentView(
        SheetContentView(inflater.context).also { contentBuilder?.invoke(it) }
      )
      bottomSheetDialog = this
      setPeekHeight(40)
      setHideable(false)
      // The -1 values are MATCH_PARENT, so the sheet covers the activity's full content area.
      activity?.addContentView(this, FrameLayout.LayoutParams(-1, -1))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The let also runs when there is no dialog; the is-check then sees null and removes nothing.
    bottomSheetDialog?.parent.let {
      if (it is ViewGroup) {
        it.removeView(bottomSheetDialog)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The check is false only for an existing, collapsed sheet, so a null dialog posts nothing.
    if (bottomSheetDialog?.isExpanded() == false) {
      bottomSheetDialog?.post(ShowSheetAction(this))
    }
  }
}
