package com.garravio.sdk.wallet

/** Stand-in for the wallet SDK's statuses, screens, error types and locales (the SDK is not rebuilt here). */
enum class WalletStatus { ActivationRequired, Restricted, Active, VerificationRequired }

enum class WalletScreen { StoredValue, PayOffline, ConfirmToPay, Manage, Settings, Check }

enum class WalletErrorType {
    SystemError, IllegalUser, Cancel;

    companion object {
        fun fromName(name: String): WalletErrorType = values().find { it.name == name } ?: SystemError
    }
}

enum class WalletLocale(val value: String, val languageCode: String, val countryCode: String) {
    EN_US("en-US", "en", "US")
}
