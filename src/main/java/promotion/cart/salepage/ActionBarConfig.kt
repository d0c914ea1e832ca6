package promotion.cart.salepage

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.torlanix.R

/** The action bar of a screen opened over another: a back arrow that closes it. */
class ActionBarConfig(activity: AppCompatActivity) {
    init {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { activity.finish() }
    }
}
