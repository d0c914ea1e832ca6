package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torlanix.R

/**
 * The card list's steps by the card manager's navigation graph: a card's details, registering a
 * kind of card, and binding one (the wallet's card page, or the binding terms first). The first
 * commit holds neither that graph nor those screens.
 */
object MemberCardManagerFragmentDirections {
    private class Step(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun actionMemberCardManagerFragmentToCardInfoFragment(cardCode: String): NavDirections =
        Step(R.id.action_memberCardManagerFragment_to_cardInfoFragment, bundleOf("cardCode" to cardCode))

    fun actionMemberCardManagerFragmentToCardRegisterFragment(cardMetaId: String): NavDirections =
        Step(R.id.action_memberCardManagerFragment_to_cardRegisterFragment, bundleOf("cardMetaId" to cardMetaId))

    fun actionMemberCardManagerFragmentToWalletMemberCardFragment(): NavDirections =
        Step(R.id.action_memberCardManagerFragment_to_walletMemberCardFragment, Bundle())

    fun actionMemberCardManagerFragmentToWalletWebViewFragment(title: String, url: String): NavDirections =
        Step(R.id.action_memberCardManagerFragment_to_walletWebViewFragment, bundleOf("title" to title, "url" to url))
}
