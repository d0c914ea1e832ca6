package currencyswitch

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.ui.route.ActivityRoute
import app.util.LocaleManager
import com.torlanix.MainActivity

/** A currency picked: the app keeps it and starts again from its main screen, with prices in it. */
class CurrencyCheckListener(private val fragment: Fragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val currency = group.findViewById<android.view.View>(checkedId)?.tag as? String ?: return
        LocaleManager.setSelectedCurrency(group.context, currency)
        ActivityRoute().apply {
            targetClass = MainActivity::class.java
            clearTask = true
        }.run(fragment.activity)
    }
}
