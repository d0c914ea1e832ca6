/*
 * Shows the cards found by the forget-card flow as a list and lets the user bind one. Both view
 * models are activity-scoped, so this fragment shares ForgetCardViewModel with any other fragment
 * of the same activity that uses activityViewModels. The adapter is filled straight away from the
 * card list the view model already holds. After that, progress, card-list and status updates go to
 * handler objects that each receive this fragment. The bind button's listener holds the same
 * adapter instance that the RecyclerView displays.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import membercard.MemberCardHostActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import d9.CardListItemDecoration
import d9.ForgottenCardAdapter
import d9.ForgottenCardClickListener
import d9.ForgottenCardListHandler
import d9.ForgottenCardProgressHandler
import d9.ForgottenCardStatusHandler
import p7.ForgottenMemberCardBindBinding
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class ForgottenMemberCardBindFragment : ActionBarFragment() {

    private val memberCardViewModel: MemberCardManagerViewModel by activityViewModels()
    private val forgetCardViewModel: ForgetCardViewModel by activityViewModels()

    private lateinit var binding: ForgottenMemberCardBindBinding

    /**
     * Keeps a reference to the adapter that is attached to the list below.
     */
    private var adapter: ForgottenCardAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ForgottenMemberCardBindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parent = requireActivity()
        if (parent is MemberCardHostActivity) {
            setTitle(getString(R.string.forget_member_card_bind_forgotten_card_title))
            parent.enableHomeMenu()
        }

        ThemeColorManager.getInstance().applyPrimaryButton(binding.bindMemberCard)

        val cardAdapter = ForgottenCardAdapter()
        adapter = cardAdapter
        binding.cardList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = cardAdapter
            this.addItemDecoration(CardListItemDecoration(context))
        }

        // The listener is given the same adapter the list shows, so it works on the cards
        // currently displayed.
        binding.bindMemberCard.setOnClickListener(
            ForgottenCardClickListener(
                adapter = cardAdapter,
                fragment = this
            )
        )

        // Seeds the list synchronously from the current value; when no value has been posted yet,
        // the list starts empty.
        val cardList = forgetCardViewModel.getCardList().value?.cards ?: emptyList()

        cardAdapter.cardList = cardList
        cardAdapter.notifyDataSetChanged()

        forgetCardViewModel.getProgress().observe(this.viewLifecycleOwner) { forgetCardResult ->
            ForgottenCardProgressHandler(fragment = this).invoke(forgetCardResult)
        }

        // Later card-list emissions go to ForgottenCardListHandler instead of being assigned here.
        // The observer is registered after seeding, so the current value reaches both the seeding
        // code and this handler.
        forgetCardViewModel.getCardList().observe(this.viewLifecycleOwner) { result ->
            ForgottenCardListHandler(fragment = this).invoke(result)
        }

        // statusLazy creates its LiveData on first access to value.
        forgetCardViewModel.statusLazy.value.observe(this.viewLifecycleOwner) { result ->
            ForgottenCardStatusHandler(fragment = this).invoke(result)
        }
    }
}
