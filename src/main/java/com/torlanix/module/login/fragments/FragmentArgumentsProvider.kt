/*
 * Supplies the fragment's arguments Bundle on demand, throwing IllegalStateException when none
 * were set.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
