package displaysettings

import app.brivanor.data.BrivaNorDataSaver
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings

/** Reads the member zone display settings that the member zone last saved. */
class MemberDisplaySettings {
    companion object {
        /** The saved settings, or null before the member zone has loaded them. */
        @JvmStatic
        fun getDisplaySettings(): VIPMemberDisplaySettings? = BrivaNorDataSaver().let {
            it.getObject(it.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings"), VIPMemberDisplaySettings::class.java)
        }
    }
}
