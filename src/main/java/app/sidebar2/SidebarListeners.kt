package app.sidebar2

import android.view.View
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

/** The side bar toolbar's back icon closes the drawer. */
class BackNavigationListener(private val fragment: SidebarFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.closeDrawer()
}

/** Once the drawer has closed, runs the navigation the side bar left pending. */
class DrawerCallback(private val fragment: SidebarFragment) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        if (fragment.navigationState.pending) {
            fragment.dispatchNavigation(fragment.navigationState)
        }
    }
}

/** Shows the go-to-top button once the list has scrolled past its first row, except while the button's own scroll runs. */
class GoToTopScrollListener(private val fragment: SidebarFragment, private val goToTopImage: ImageView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val atTop = fragment.linearLayoutManager.findFirstVisibleItemPosition() <= 0
        if (atTop) {
            fragment.goToTopClicked = false
        }
        val show = !atTop && !fragment.goToTopClicked
        goToTopImage.imageAlpha = if (show) 255 else 0
        goToTopImage.visibility = if (show) View.VISIBLE else View.GONE
    }
}
