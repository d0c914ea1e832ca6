/*
 * Fragment that shows a fixed instruction layout for regular orders and passes its title to
 * showMessage each time it starts.
 */
package com.torlanix.product.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment

@StabilityInferred(parameters = 1)
class RegularOrderInstructionFragment : ActionBarFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.layout_product_regular_order_instruction, container, false
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, not onCreateView, so the title is passed again each time the fragment
        // comes back to the started state.
        showMessage(getString(R.string.product_regular_order_instruction_title))
    }

}
