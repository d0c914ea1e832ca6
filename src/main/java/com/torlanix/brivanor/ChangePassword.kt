package com.torlanix.brivanor

import android.content.Context
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import a4.RouteComposer
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.parcelize.Parcelize

/** The member's current and new password, handed from the change password screen to its confirm screen. */
@Parcelize
data class Password(val origPassword: String, val newPassword: String) : Parcelable

/** The password length rule's loading: the lengths are shown once loading ends. */
data class LoadState(val isLoading: Boolean, val minLength: Int, val maxLength: Int)

sealed class SubmitState {
    object Loading : SubmitState()
    object Idle : SubmitState()
}

/** Starts routes from a fragment: `navigator { navigate(it, route) }`. */
object RouteNavigator {
    fun navigate(context: Context, route: RouteMeta) = route.navigate(context)
}

fun Fragment.navigator(block: RouteNavigator.(Context) -> Unit) = RouteNavigator.block(requireContext())

class ChangePasswordConfirmFragmentRouterBuilder(private val password: Password) {
    fun build(): RouteMeta = RouteComposer.compose(KEY, bundleOf(ChangePasswordConfirmFragment.ARG_PASSWORD to password))

    companion object {
        const val KEY = "com.torlanix.base.router.args.ChangePasswordConfirmFragment"
    }
}

class OwnerBrivaNorFragmentRouterBuilder {
    fun build(): RouteMeta = RouteComposer.compose("com.torlanix.base.router.args.OwnerBrivaNorFragment")
}

class CreditCardListFragmentRouterBuilder {
    fun build(): RouteMeta = RouteComposer.compose("com.torlanix.base.router.args.CreditCardListFragment")
}
