/*
 * Gson maps exactly "New", "Already" or "None" to these constants, and any other string to null.
 */
package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

enum class RefereeRegisterType {
    @SerializedName("New")
    New,
    @SerializedName("Already")
    Already,
    @SerializedName("None")
    None
}
