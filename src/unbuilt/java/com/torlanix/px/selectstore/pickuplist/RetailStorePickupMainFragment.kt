/*
 * Hosts two child fragments, the store list and the area picker, in separate containers and
 * switches which one is visible when the radio group changes. Both switching and back handling
 * find the children by tag, so the tags in onViewCreated, switchMode and onBackPressed must match.
 * The list starts visible and the area picker hidden.
 */
package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.FragmentTransaction
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import resources.IdRes2
import resources.LayoutRes
import retailstore.ModeSwitchListener
import ui.BackPressHandler

class RetailStorePickupMainFragment : ActionBarFragment(), BackPressHandler {

    private lateinit var modeSwitch: RadioGroup

    enum class PickupMode {
        Name, Area
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(LayoutRes.fragment_retail_store_pickup_main, container, false)
        modeSwitch = rootView.findViewById(IdRes2.retail_store_pickup_switch)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child fragment manager restores its children, so both are added
        // only when the list tag is absent; otherwise each would be added twice.
        if (childFragmentManager.findFragmentByTag("RetailStorePickupListFragment") == null) {
            val listFragment = RetailStorePickupListFragment()
            val selectAreaFragment = SelectAreaFragment().apply {
                arguments = Bundle().apply { putBoolean("arg_is_retail_store_enable_mode", true) }
            }
            // Committed allowing state loss, so after state has been saved the transaction may be
            // dropped instead of throwing.
            childFragmentManager
                .beginTransaction()
                .add(IdRes2.retail_store_pickup_list_container, listFragment, "RetailStorePickupListFragment")
                .add(IdRes2.retail_store_pickup_area_container, selectAreaFragment, "SelectAreaFragment")
                .show(listFragment)
                .hide(selectAreaFragment)
                .commitAllowingStateLoss()
        }

        // The listener is given this fragment and is attached again each time the view is created.
        modeSwitch.setOnCheckedChangeListener(ModeSwitchListener(this))
    }

    override fun onBackPressed(): Boolean {
        // Both casts throw if a tag is missing or names another type, so this relies on
        // onViewCreated having added both children.
        val listFragment =
            childFragmentManager.findFragmentByTag("RetailStorePickupListFragment") as RetailStorePickupListFragment
        val areaFragment = childFragmentManager.findFragmentByTag("SelectAreaFragment") as SelectAreaFragment

        // Only the visible child handles back; if neither is visible, false is returned.
        return when {
            listFragment.isVisible -> listFragment.onBackPressed()
            areaFragment.isVisible -> areaFragment.onBackPressed()

            else -> false
        }
    }

    /**
     * Shows one child and hides the other in a single transaction. A missing child is skipped, so
     * a call before the children are added commits an empty transaction.
     */
    fun switchMode(mode: PickupMode) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()

        val listFragment = fragmentManager.findFragmentByTag("RetailStorePickupListFragment")
        val areaFragment = fragmentManager.findFragmentByTag("SelectAreaFragment")

        when (mode) {
            PickupMode.Name -> {
                listFragment?.let { fragmentTransaction.show(it) }
                areaFragment?.let { fragmentTransaction.hide(it) }
            }
            PickupMode.Area -> {
                listFragment?.let { fragmentTransaction.hide(it) }
                areaFragment?.let { fragmentTransaction.show(it) }
            }
        }

        // As in onViewCreated, a commit after state save is allowed and may be lost.
        fragmentTransaction.commitAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
