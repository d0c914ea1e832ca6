/*
 * Wraps a single Object in a public, mutable field set at construction.
 */
package app.holder;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
