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
import promotion.cart.salepage.ActionBarConfig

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

    /** Covers the screen while a side bar navigation waits for the drawer to close. */
    @JvmField
    var overlayView: View? = null

    @JvmField
    var trackScreenView = true

    /** How the action bar's home button behaves, when the screen sets it. */
    var actionBarConfig: ActionBarConfig? = null

    private val disposables = CompositeDisposable()

    override fun onContentChanged() {
        super.onContentChanged()
        drawerLayout = findViewById(ViewIds.drawer_layout)
        drawerView = findViewById(ViewIds.left_drawer)
        overlayView = findViewById(com.torlanix.R.id.sidebar_overlay)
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

    private var backListener: View.OnClickListener? = null

    open fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    /** Shows the action bar's up button, which runs [listener]. */
    fun setBackListener(listener: View.OnClickListener) {
        backListener = listener
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        val listener = backListener ?: return super.onSupportNavigateUp()
        listener.onClick(null)
        return true
    }

    /** The toolbar's hamburger icon opens the drawer, when the layout has one. */
    open fun onNavigationIconClick() {
        drawerView?.let { drawerLayout?.openDrawer(it) }
    }
}
