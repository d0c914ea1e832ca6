/*
 * Shows a use/do-not-use radio pair above a list of coupon rows and keeps the two consistent in
 * both directions. Picking a radio button selects every in-stock coupon or clears all, then
 * notifies the live list so the adapter redraws. Toggling a row checkbox calls onSelectionChanged,
 * which checks the matching radio with the group's suppressCallback flag raised. The view model
 * loads in onCreate, before onCreateView reads the list; confirm pushes the selection into the
 * cart and leaves.
 */
package app.shoppingcart.giftcoupon.chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.navigation.PageNavigator
import app.theme.ThemeColorManager
import app.theme.notifyObserver
import app.base.BaseFragment
import app.ui.radio.RadioGroupManager

class GiftCouponChooserFragment : BaseFragment(), GiftCouponAdapter.ChooserListener {

    private lateinit var viewModel: GiftCouponChooserViewModel

    private lateinit var rootView: View
    private lateinit var radioButtonGroup: RadioGroupManager
    private lateinit var useGiftCouponRadioBtn: RadioButton
    private lateinit var doNotUseGiftCouponRadioBtn: RadioButton
    private lateinit var giftCouponChooserConfirmButton: Button
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(GiftCouponChooserViewModel::class.java)
        // Load once per fragment, before the radio setup in onCreateView reads the loaded list.
        viewModel.populateListWithRemoteData()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.shoppingcart_gift_coupon_chooser_fragment, container, false)
        useGiftCouponRadioBtn = rootView.findViewById(R.id.useGiftCouponRadioBtn)
        doNotUseGiftCouponRadioBtn = rootView.findViewById(R.id.doNotUseGiftCouponRadioBtn)
        recyclerView = rootView.findViewById(R.id.giftCouponChooserRecyclerView)
        giftCouponChooserConfirmButton = rootView.findViewById(R.id.giftCouponChooserConfirmButton)
        ThemeColorManager.getInstance().applyPrimaryButton(giftCouponChooserConfirmButton)

        // The selection reaches the cart only through this button; going back any other way sends
        // nothing from here.
        giftCouponChooserConfirmButton.setOnClickListener {
            viewModel.applySelectionToApp()
            activity?.onBackPressed()
        }

        // 1. radio button part
        val radioBtns = arrayOf(useGiftCouponRadioBtn, doNotUseGiftCouponRadioBtn)
        radioButtonGroup = RadioGroupManager().apply {
            for (btn in radioBtns) {
                radioButtons.add(btn)
                btn.setOnCheckedChangeListener(checkedChangeListener)
            }
        }

        // With no in-stock coupon, including an empty list, do-not-use is forced and use is
        // disabled. Otherwise the radio reflects whether any coupon is already selected. These
        // checks run before onItemSelected is assigned, so they cannot trigger givenFullSelection
        // or removeSelection.
        if (viewModel.hasNoAvailableGiftCoupon()) {
            // 1.1. (1) radio part
            doNotUseGiftCouponRadioBtn.isChecked = true
            useGiftCouponRadioBtn.isEnabled = false
        } else if (viewModel.hasNoSelection()) {
            // 1.1. (2) radio part
            doNotUseGiftCouponRadioBtn.isChecked = true
        } else {
            // 1.1. (3) radio part
            useGiftCouponRadioBtn.isChecked = true
        }

        // 1.2. radio automatically update the wrappers.isSelected
        radioButtonGroup.onItemSelected = { radioButtonViewId ->
            if (radioButtonViewId == R.id.useGiftCouponRadioBtn) {
                // Only in-stock coupons get marked. The view model does not notify here, so
                // notifyObserver is needed to redraw the rows.
                viewModel.givenFullSelection()
                viewModel.wrapperList.notifyObserver()
            } else if (radioButtonViewId == R.id.doNotUseGiftCouponRadioBtn) {
                viewModel.removeSelection()
                viewModel.wrapperList.notifyObserver()
            }
        }


        // 2. the recycler view part
        val adapter = GiftCouponAdapter(viewModel.wrapperList.value, this)
        // The adapter keeps this list object. The view model only changes its contents, so rows
        // stay in step after each notifyObserver.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The view, not the fragment, is the lifecycle owner here.
        viewModel.wrapperList.observe(viewLifecycleOwner,
                AdapterDataObserver<List<GiftCouponChooserWrapper>>(adapter))

        return rootView
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle(R.string.shopping_cart_choose_gift_coupon)
    }

    /**
     * Opens the coupon detail page with both ids and a fixed source tag.
     */
    override fun onCouponClick(wrapper: GiftCouponChooserWrapper) {
        PageNavigator.openCouponDetailDescription(
                context,
                wrapper.CyteRoId,
                wrapper.slaveCyteRoId,
                "arg_from_shopping_cart_gift_coupon_chooser"
        )
    }

    override fun onSelectionChanged() {
        // Called after a row checkbox changes. The branch is chosen from the wrappers: for
        // example, unchecking the last selected coupon checks do-not-use.
        if (viewModel.hasNoSelection()) {
            radioButtonGroup.suppressCallback = true
            doNotUseGiftCouponRadioBtn.isChecked = true
            radioButtonGroup.suppressCallback = false
        } else {
            radioButtonGroup.suppressCallback = true
            useGiftCouponRadioBtn.isChecked = true
            radioButtonGroup.suppressCallback = false
        }
    }
}
