/*
 * Holds the result string Gson reads from the DistributeLineUserBindingCyteRoResult key, and
 * exposes it as a status enum and three boolean checks, each computed once on first access.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginLineConfirmCodeData(
    @SerializedName("DistributeLineUserBindingCyteRoResult")
    @Expose
    private val rawType: String? = null
) {

    enum class DistributeResultStatus {
        Error,
        ShopNotSetBindingCyteRo,
        CyteRoRunOut,
        SynchronousDistribute,
        AsynchronousDistribute,
        AlreadyTaken,
        HasNotAddedOfficialAccount,
        UnMatched;

        companion object {
            /**
             * Compares rawType to each constant name exactly and case-sensitively; null or an
             * unknown string such as "synchronousdistribute" yields UnMatched.
             */
            fun from(rawType: String?): DistributeResultStatus {
                DistributeResultStatus.values().forEach {
                    if (it.name == rawType) {
                        return it
                    }
                }
                return UnMatched
            }
        }
    }

    val resultStatus: DistributeResultStatus by lazy {
        DistributeResultStatus.from(rawType)
    }

    /**
     * Tests the raw string directly rather than resultStatus, so a null rawType gives false.
     */
    val isSync: Boolean by lazy {
        "SynchronousDistribute".equals(rawType)
    }

    val isAsync: Boolean by lazy {
        "AsynchronousDistribute".equals(rawType)
    }

    val isRunOut: Boolean by lazy {
        "CyteRoRunOut".equals(rawType)
    }
}
