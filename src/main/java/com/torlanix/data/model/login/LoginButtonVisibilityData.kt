/*
 * Carries two non-null flags for Facebook and LINE login, with no JSON names.
 */
package com.torlanix.data.model.login

data class LoginButtonVisibilityData(
        val isEnableFaceBookLogin: Boolean,
        val isEnableLineLogin: Boolean
)
