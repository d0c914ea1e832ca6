package app.analytics2;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class keeps track of items that have already been seen/tracked.
 */
public class DedupTracker<T> {

    public interface ItemListener<T> {
        public void onItem(T t, int index);
    }

    /**
     * Synchronized sorted sets so several threads may record seen items at once.
     */
    public SortedSet<Integer> seenIds = Collections.synchronizedSortedSet(new TreeSet<Integer>());
    public SortedSet<String> seenKeys = Collections.synchronizedSortedSet(new TreeSet<String>());

    /**
     * Clear list of seen item ids and seen conflicts (keys)
     */
    public void clear(){
        this.seenIds.clear();
        this.seenKeys.clear();
    }

    /**
     * Invoke given callback if id had not been seen before.
     *
     * @param t        item that was seen
     * @param id       id of item that was seen
     * @param listener called when the id is new
     */
    public void trackOnce(@Nullable T t, int id, ItemListener<T> listener) {
        // contains and add are two separate calls, so two threads with the same id can both reach
        // the listener.
        if (!this.seenIds.contains(id)) {
            this.seenIds.add(id);
            listener.onItem(t, id);
        }
    }

    /**
     * Invoke given callback if key (prefix + "-" + id) had not been seen before. In other words, the
     * given tag suffixed with the id had not been seen.
     *
     * @param t        item that was seen
     * @param id       id of item that was seen
     * @param key      key (custom prefix) to distinguish from maybe conflicting counterparts
     * @param listener called when the id is new
     */
    public void trackOnceByKey(T t, int id, String key, ItemListener<T> listener) {
        // Key becomes prefix plus id, e.g. "banner" with 7 gives "banner-7", so equal ids under
        // different prefixes are tracked apart.
        key += "-" + String.valueOf(id);
        if (!this.seenKeys.contains(key)) {
            this.seenKeys.add(key);
            listener.onItem(t, id);
        }
    }

}
