/*
 * Copies the profile column values of a loaded member response into the BrivaNor preferences,
 * using one editor for all writes.
 */
package memberdata

import android.content.Context
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData
import prefstore.PreferenceProvider
import prefstore.PreferenceScope

/** Keeps the member's profile values (name, e-mail, birthday, cell phone) in the member zone's preferences. */
class MemberDataBinder(private val context: Context) {
    /**
     * Column names are the TYPE constants as strings. Columns missing from this map are never
     * stored.
     */
    private val keys = mapOf(
        VipMemberItemCommon.TYPE.FIRST_NAME.toString() to "com.login.member.first.name",
        VipMemberItemCommon.TYPE.LAST_NAME.toString() to "com.login.member.last.name",
        VipMemberItemCommon.TYPE.EMAIL.toString() to "com.login.member.email",
        VipMemberItemCommon.TYPE.BIRTHDAY.toString() to "com.login.member.birthday",
        VipMemberItemCommon.TYPE.CELLPHONE.toString() to "com.login.member.cellphone",
    )

    fun bind(data: VipMemberItemData) {
        val editor = PreferenceProvider.get(context, PreferenceScope.BrivaNor).edit()
        // A null datum or members list writes nothing.
        for (member in data.datum?.members.orEmpty()) {
            // A null value is stored as an empty string, which replaces any earlier value. If a
            // column appears twice, the last value wins.
            keys[member.columnName]?.let { editor.putString(it, member.value.orEmpty()) }
        }
        editor.apply()
    }
}
