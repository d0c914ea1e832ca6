/*
 * Checks SearchHistoryStore's ordering and limit: a repeated query moves to the end instead of
 * being added twice, at most ten queries are kept with the oldest dropped first, and a new store
 * reads what an earlier one saved.
 */
package app.search.history;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryStoreTest {

    @Test
    public void aRepeatedQueryMovesToTheEndAndTheOldestGoesPastTen() {
        SearchHistoryStore store = new SearchHistoryStore(RuntimeEnvironment.getApplication());
        // Robolectric gives each test fresh storage, so the history starts empty.
        assertEquals(0, store.getHistory().size());

        store.saveQuery("shoes");
        store.saveQuery("bag");
        store.saveQuery("shoes");
        // Saving "shoes" again moves it after "bag" rather than adding a second entry.
        assertEquals(Arrays.asList("bag", "shoes"), store.getHistory());

        // Nine more saves make eleven queries: bag, shoes, then q1 to q9.
        for (int i = 1; i <= 9; i++) {
            store.saveQuery("q" + i);
        }
        // eleven queries were kept at most ten: the oldest, "bag", is gone; a new store reads the same
        assertEquals(10, store.getHistory().size());
        // "bag" was dropped as the oldest, leaving "shoes" first.
        assertEquals("shoes", store.getHistory().get(0));
        // A new store over the same storage reads q9 as the tenth and last entry.
        assertEquals("q9", new SearchHistoryStore(RuntimeEnvironment.getApplication()).getHistory().get(9));
    }
}
