package app.ui.adapter;

/**
 * Told of a tap on a list row: the row's item and its position.
 */
public interface ClickListener {
    void onItemClick(Object model, int position);
}
