package loginlisteners

import android.view.View
import androidx.fragment.app.Fragment
import a4.RouteComposer

/** Opens the named route from the fragment's activity (the route's interceptors, such as login, apply). */
class RouteClickListener(val requestCode: Int, private val routeName: String, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        RouteComposer.compose(routeName).navigate(fragment.requireActivity())
    }
}
