package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment

/** Stand-in for the wallet SDK's screens (the SDK is not rebuilt here): plain empty fragments. */
class LoginFragment : Fragment()

class ActivationFragment : Fragment()

class RestrictedFragment : Fragment()

class PayOfflineFragment : Fragment()

class ConfirmToPayFragment : Fragment()

class ManageFragment : Fragment()

class SettingsFragment : Fragment()
