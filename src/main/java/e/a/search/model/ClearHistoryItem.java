/*
 * Search entry of type 5 that carries no payload; getData returns null.
 */
package e.a.search.model;

public class ClearHistoryItem implements SearchItem {

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Object getData() {
        return null;
    }
}
