package com.torlanix.product.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.R.layout as LayoutRes
import com.torlanix.R.string as StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment

@StabilityInferred(parameters = 1)
class RegularOrderInstructionFragment : ActionBarFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            LayoutRes.layout_product_regular_order_instruction, container, false
        )
    }

    /**
     * The title is set in onStart, not onCreateView, so it is shown again each time the fragment
     * returns to the foreground.
     */
    override fun onStart() {
        super.onStart()

        showMessage(getString(StringRes2.product_regular_order_instruction_title))
    }

}
