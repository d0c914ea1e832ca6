/*
 * Shows a service description page with four entries, three of which navigate to another screen or
 * open a dialog when tapped. onCreateView builds the view and wires the taps, and the title is set
 * once the activity exists. onResume adjusts the member entry every time the page comes back into
 * view.
 */
package com.torlanix.servicedescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.StringUtils
import cart.AddCartSuccessDialog
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.R
import a4.RouteComposer as RouteFactory
import rh.RouteMetaBuilder

open class ServiceDescriptionFragment : ActionBarFragment() {

    /**
     * Kept as a field, unlike the other entries, because onResume must reach it after onCreateView
     * has run.
     */
    lateinit var addToMemberButton: ServiceDescriptionChildView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showMessageRes(R.string.sidebar_mall_service_intro)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.service_description_layout, null, false)

        addToMemberButton =
            v.findViewById(R.id.service_description_addtomember)
        val addToCartButton =
            v.findViewById<ServiceDescriptionChildView>(R.id.service_description_shoppingcart)
        val receiveButton =
            v.findViewById<ServiceDescriptionChildView>(R.id.service_description_receive)
        val brivaNorButton =
            v.findViewById<ServiceDescriptionChildView>(R.id.service_description_brivanor)

        brivaNorButton.descriptionView.visibility = View.GONE

        addToMemberButton.setOnClickListener {
            RouteMetaBuilder.createLoginRouteMeta()
                .navigate(requireActivity())
        }
        addToCartButton.setOnClickListener {
            AddCartSuccessDialog(requireContext()).show()
        }
        receiveButton.setOnClickListener {
            RouteFactory.compose("com.torlanix.base.router.args.MyLocationBooksFragment")
                .navigate(requireActivity(), null)
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the page, so after the user logs in through the member
        // entry's route, the entry loses its description and stops responding to taps.
        if (StringUtils.isLoggedIn()) {
            addToMemberButton.descriptionView.visibility = View.GONE
            addToMemberButton.setOnClickListener(null)
        }
    }
}
