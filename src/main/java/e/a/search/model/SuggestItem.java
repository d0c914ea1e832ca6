/*
 * Suggestion entry of type 4; its text is what SuggestViewHolder shows and what getData returns.
 */
package e.a.search.model;

public class SuggestItem implements SearchItem {
    public String text;

    public SuggestItem(String text) {
        this.text = text;
    }

    @Override
    public Object getData() {
        return text;
    }

    @Override
    public int getType() {
        return 4;
    }
}
