/*
 * Inflates a layout with a toolbar and a content frame, makes the toolbar the action bar with an
 * up arrow that goes back, and adds the subclass's fragment to the frame on first creation only.
 * Subclasses can later hide the arrow or replace what the toolbar's navigation click does.
 */
package app.core.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.retail.status.BaseActivity
import com.torlanix.R

/**
 * A screen that shows one fragment, made by [createFragment], under its toolbar.
 */
abstract class SingleFragmentActivity : BaseActivity() {

    /**
     * Set in onCreate, so calling setBackClickListener before onCreate throws.
     */
    lateinit var mToolbar: Toolbar

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_holder)
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        // Runs after setSupportActionBar, since before it supportActionBar is null and the arrow
        // would not show.
        setHomeButtonVisible(true)
        @Suppress("DEPRECATION")
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_frame, createFragment()).commit()
        }
    }

    fun setHomeButtonVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    /**
     * Replaces the back handler that onCreate installed.
     */
    fun setBackClickListener(listener: View.OnClickListener) {
        mToolbar.setNavigationOnClickListener(listener)
    }
}
