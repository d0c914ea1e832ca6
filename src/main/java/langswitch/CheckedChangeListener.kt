package langswitch

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.ui.route.ActivityRoute
import app.util.LocaleManager
import com.torlanix.MainActivity

/** A language picked: the app keeps it and starts again from its main screen, now in that language. */
class CheckedChangeListener(private val fragment: Fragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val language = group.findViewById<android.view.View>(checkedId)?.tag as? String ?: return
        LocaleManager.setSelectedLanguage(group.context, language)
        ActivityRoute().apply {
            targetClass = MainActivity::class.java
            clearTask = true
        }.run(fragment.activity)
    }
}
