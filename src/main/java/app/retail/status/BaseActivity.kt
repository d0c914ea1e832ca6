package app.retail.status

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics2.GaEventTracker
import app.core.ViewIds
import app.theme.Elevation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's screens: elevates the action bar as the screen asks, finds the drawer of its
 * layout, sends the screen view when resumed and disposes of its subscriptions when destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {

    open val elevation: Elevation
        get() = Elevation.LevelOne

    @JvmField
    var drawerLayout: DrawerLayout? = null

    @JvmField
    var drawerView: View? = null

    @JvmField
    var trackScreenView = true

    private val disposables = CompositeDisposable()

    override fun onContentChanged() {
        super.onContentChanged()
        drawerLayout = findViewById(ViewIds.drawer_layout)
        drawerView = findViewById(ViewIds.left_drawer)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Elevation.elevate(this, elevation)
    }

    override fun onResume() {
        super.onResume()
        if (trackScreenView) {
            GaEventTracker.trackScreenName(javaClass.simpleName, "app", javaClass.simpleName)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    open fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun <T : View> findTypedView(id: Int): T = findViewById(id)

    /** The toolbar's hamburger icon opens the drawer, when the layout has one. */
    open fun onNavigationIconClick() {
        drawerView?.let { drawerLayout?.openDrawer(it) }
    }
}
