/*
 * Entry of type 3 whose only state is the mutable expanded flag, exposed as a Boolean through
 * getData and flipped in place by MoreViewHolder.
 */
package e.a.search.model;

public class MoreItem implements SearchItem<Boolean> {
    public boolean expanded;

    public MoreItem(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public Boolean getData() {
        return expanded;
    }

    @Override
    public int getType() {
        return 3;
    }
}
