/*
 * Callback receiving an item together with an int index.
 */
package app.analytics2;

public interface ItemCallback<T> {
    public void onItem(T t, int index);
}
