/*
 * Past-query entry of type 1 whose text is both its display string and its getData result.
 */
package e.a.search.model;

public class HistoryItem implements SearchItem {
    public String text;

    public HistoryItem(String text) {
        this.text = text;
    }

    @Override
    public Object getData() {
        return text;
    }

    @Override
    public int getType() {
        return 1;
    }
}
