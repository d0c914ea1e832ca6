/*
 * Shows the member's cards in a list and sends the user on to card details, card registration,
 * card binding or the privacy policy. An activity-scoped view model supplies the card list and the
 * result messages. The fragment observes them once its view exists and turns each message resource
 * id into a short toast. The list is fetched again on every resume, and a question icon in the
 * options menu opens the policy.
 */
package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import membercard.MemberCardHostActivity as MemberHostActivity
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import p7.MemberCardManagerBinding
import a4.RouteComposer
import x4.DimensionUtils
import x4.DrawableUtils
import app.theme.ThemeColorManager

class MemberCardManagerFragment : ActionBarFragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * card data, and it outlives this fragment's view.
     */
    private val viewModel: MemberCardManagerViewModel by activityViewModels()

    /**
     * Built on first access in onViewCreated and kept for the life of this fragment instance, so a
     * recreated view reattaches the same adapter.
     */
    private val adapter: MemberCardAdapter by lazy { MemberCardAdapter() }

    /**
     * Assigned in onCreateView, and only this class can reassign it; reading it before that
     * throws.
     */
    lateinit var binding: MemberCardManagerBinding
        private set

    companion object {
        /**
         * Resolves the string through the fragment's context, so it works only while the fragment
         * is attached; requireContext throws otherwise.
         */
        private fun showToast(fragment: MemberCardManagerFragment, @StringRes stringRes: Int) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().getString(stringRes),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, the framework calls neither onCreateOptionsMenu nor
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.member_card_manager_menu, menu)
        // Replaces the question item's icon with one drawn from an icon string resource. Its size
        // is 14 dp converted to pixels for the current display, and its tint is the sub-theme
        // color, with the default sub-theme color as fallback.
        menu.findItem(R.id.question)
            .icon = DrawableUtils.createIcon(
            context, R.string.icon_question_hollow, null, DimensionUtils.dpToPx(14f, resources.displayMetrics),
            0, ThemeColorManager.getInstance().getSubThemeColor(requireContext().getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color), 0, 170
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MemberCardManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.question) {
            // If the card info has no privacy policy, the tap does nothing; otherwise the policy
            // is wrapped in route arguments and opened through the router.
            viewModel.cardInfo.privacyPolicy?.let { policy ->
                RouteComposer.compose(
                    "com.torlanix.base.router.args.MemberCardPrivacyPolicy",
                    MemberCardPrivacyPolicyArgs(policy).toBundle()
                ).navigate(requireContext(), null)
            }
        }
        // Every item is reported as handled, including items other than the question item.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from the info, register or binding screens reloads
        // the list.
        viewModel.fetchMemberCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The title is set and the action bar refreshed only when the host is this activity type;
        // any other host keeps its own bar.
        if (activity is MemberHostActivity) {
            showMessageRes(R.string.member_card_manager_title)
            activity.refreshActionBar()
        }
        ThemeColorManager.getInstance().applyPrimaryButton(binding.bindMemberCard)
        adapter.setOnSuccessListener { p -> showToast(this, p) }
        adapter.setOnErrorListener { p -> showToast(this, p) }
        // For card clicks and register clicks, the adapter's value becomes the argument of the
        // matching navigation action.
        adapter.setOnCardClickListener { p -> findNavController().navigate(MemberCardManagerFragmentDirections.actionMemberCardManagerFragmentToCardInfoFragment(p)) }
        adapter.setOnRegisterClickListener { p -> findNavController().navigate(MemberCardManagerFragmentDirections.actionMemberCardManagerFragmentToCardRegisterFragment(p)) }
        binding.run {
            cardList.layoutManager = LinearLayoutManager(cardList.context)
            cardList.adapter = adapter
            bindMemberCard.setOnClickListener {
                val bindMemberCardPolicy = viewModel.getBindMemberCardPolicy()
                val bindMemberCardPolicyLink = viewModel.getBindMemberCardPolicyLink()
                // An empty link leads to the in-app wallet member card screen. A non-empty link
                // opens the web view screen with both the policy and the link.
                if (bindMemberCardPolicyLink.isEmpty()) {
                    findNavController().navigate(
                        MemberCardManagerFragmentDirections.actionMemberCardManagerFragmentToWalletMemberCardFragment()
                    )
                } else {
                    findNavController().navigate(
                        MemberCardManagerFragmentDirections.actionMemberCardManagerFragmentToWalletWebViewFragment(
                            bindMemberCardPolicy, bindMemberCardPolicyLink
                        )
                    )
                }
            }
        }
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and do not pile up when it is recreated.
        viewModel.getCardList().observe(viewLifecycleOwner, Observer { p -> adapter.setData(p) })
        // Each message stream carries a string resource id that is shown as a short toast. A
        // stream observed anew delivers its latest value if it holds one.
        viewModel.removeCardSuccessMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.removeCardFailMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.setDefaultSuccessMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.setDefaultFailMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.bindSuccessMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.bindFailMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.unbindSuccessMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.unbindFailMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.updateSuccessMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.updateFailMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { p -> showToast(this, p) })
    }
}
