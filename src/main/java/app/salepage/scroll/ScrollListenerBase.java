/*
 * Empty abstract base for this package's RecyclerView scroll listeners.
 */
package app.salepage.scroll;

import androidx.recyclerview.widget.RecyclerView;

abstract public class ScrollListenerBase extends RecyclerView.OnScrollListener {

}
