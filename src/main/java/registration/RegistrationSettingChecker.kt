package registration

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** Whether the shop's registration setting decides the member form's columns. */
object RegistrationSettingChecker {
    @JvmStatic
    fun isEnabled(member: RegistrationSettingMember?): Boolean =
        member?.registrationSettingEntity?.isEnableRegistrationSetting == true
}
