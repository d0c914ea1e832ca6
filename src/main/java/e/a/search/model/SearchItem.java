/*
 * Contract for search list entries: a payload from getData and an int type code, unique among the
 * shown models.
 */
package e.a.search.model;

public interface SearchItem<T> {
    public T getData();
    public int getType();
}
