package multifactor

import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.data.model.login.MultiFactorAuthField

/**
 * A field the reset-password check asks the member for, and whether it must be filled; the popup
 * turns each into the field the confirm request sends.
 */
data class MultiFactorAuthItem(val type: AuthFieldType?, val isRequired: Boolean) {
    fun toMultiAuthField(value: String) = MultiFactorAuthField(type?.name ?: "", value)
}
