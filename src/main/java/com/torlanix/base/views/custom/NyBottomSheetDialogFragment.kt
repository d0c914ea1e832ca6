/*
 * Shows a NyBottomSheetDialog from a fragment that has no container. onCreateView builds the sheet
 * and a scrim and adds both directly to the activity's content view, and onDestroyView removes
 * them again. Subclasses supply the sheet body by overriding createContentView. show adds the
 * fragment and onStart posts expansion. Hiding the sheet by any route (dismiss, back press, scrim
 * tap, drag) runs the hidden listener and then removes the fragment.
 */
package com.torlanix.base.views.custom

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import c5.ContainerParamsProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.module.shoppingcart.ui.checksalepage.oversea.ScrimView

open class NyBottomSheetDialogFragment : Fragment() {

    var bottomSheetDialog: NyBottomSheetDialog? = null
        private set
    private var scrimView: ScrimView? = null
    private var onHiddenListener: (() -> Unit)? = null
    private var containerParams: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return View(inflater.context)
    }

    fun dismiss() {
        bottomSheetDialog?.hide()
    }

    /** Runs when the sheet is hidden, before the fragment removes itself. */
    fun setOnHiddenListener(listener: () -> Unit) {
        onHiddenListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (activity is ContainerParamsProvider) {
            // A null result keeps the default match-parent params.
            val containerParams = (activity as ContainerParamsProvider).provideContainerParams()
            if (containerParams != null) {
                this.containerParams = containerParams
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetDialog = NyBottomSheetDialog(inflater.context).apply {
            setContentView(createContentView(inflater, container))
            // Collapsing also reaches this listener, so a collapse removes the fragment too.
            setOnHiddenListener {
                this@NyBottomSheetDialogFragment.onHiddenListener?.invoke()
                parentFragmentManager.beginTransaction().remove(this@NyBottomSheetDialogFragment)
                    .commitAllowingStateLoss()
            }
        }

        scrimView = ScrimView(inflater.context).apply {
            setBackgroundColor(Color.parseColor("#99000000"))
            // Starts invisible; the sheet's onSlide then sets alpha from the slide offset.
            alpha = 0f
        }

        bottomSheetDialog?.setScrimView(scrimView!!)

        /**
         * It's weird to add scrim view and bottom sheet view to activity's content view 
         * but we don't have any parent view for this fragment.
         */
         activity?.run {
            // The scrim is added first so the sheet draws above it; both use the same
            // containerParams.
            addContentView(
                scrimView,
                containerParams
            )
            addContentView(
                bottomSheetDialog,
                containerParams
            )

            // Tied to the view lifecycle, so the callback goes away with the view; while it is
            // active, back hides the sheet instead of navigating.
            onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                  dismiss()
            }
         }

        return bottomSheetDialog!!
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both views were added to the same content parent, so removing them from the scrim's
        // parent removes the sheet as well.
        if (scrimView != null && bottomSheetDialog != null) {
            (scrimView?.parent as? ViewGroup)?.run {
                removeView(scrimView)
                removeView(bottomSheetDialog)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (bottomSheetDialog?.isExpanded() != true) {
            // Posted so the sheet is laid out before it expands; skipped when the sheet is already
            // expanded.
            bottomSheetDialog?.post {
                bottomSheetDialog?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun show(manager: FragmentManager, tag: String) {
        // Added without a container id, so FragmentManager does not place the view; onCreateView
        // attaches it to the activity itself.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
