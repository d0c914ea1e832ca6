/*
 * Hot-suggestion entry of type 2 that carries a list of tag strings, returned as-is by getData and
 * turned into one view per tag by HotSuggestViewHolder.
 */
package e.a.search.model;

import java.util.List;

public class HotSuggestItem implements SearchItem {
    public List<String> tags;

    public HotSuggestItem(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public Object getData() {
        return tags;
    }

    @Override
    public int getType() {
        return 2;
    }
}
