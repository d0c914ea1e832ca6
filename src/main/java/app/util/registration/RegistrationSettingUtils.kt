package app.util.registration

import app.zenmetix.data.BrivaNorState
import com.torlanix.data.model.brivanor.RegistrationSettingMember

/**
 * The shop's member registration settings as the cart reads them: whether they are on, whether the
 * member still has required profile columns to fill or an opt-in to answer, and whether the cart
 * may still ask (once per flow).
 */
object RegistrationSettingUtils {

    @JvmStatic
    fun isActive(member: RegistrationSettingMember?): Boolean =
        member?.registrationSettingEntity?.isEnableRegistrationSetting == true

    @JvmStatic
    fun meetsPrimaryCondition(member: RegistrationSettingMember?): Boolean {
        val entity = member?.registrationSettingEntity ?: return false
        return entity.isEnableRequiredProfile &&
            entity.requiredProfile?.columnList.orEmpty().any { it.isUsing == true && it.value.isNullOrEmpty() }
    }

    @JvmStatic
    fun meetsSecondaryCondition(member: RegistrationSettingMember?): Boolean =
        member?.registrationSettingEntity?.isEnableOptIn == true

    @JvmStatic
    fun allowsShoppingCartPrompt(member: RegistrationSettingMember?): Boolean = !BrivaNorState.isFromShoppingCart
}
