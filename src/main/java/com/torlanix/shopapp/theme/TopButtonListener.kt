package com.torlanix.shopapp.theme

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Hides the go-to-top button while the list scrolls down and shows it while it scrolls up. */
class TopButtonListener(private val topButton: View) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            topButton.visibility = View.INVISIBLE
        } else if (dy < 0) {
            topButton.visibility = View.VISIBLE
        }
    }
}
