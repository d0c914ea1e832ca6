/*
 * Generic single-method test that returns true or false for a value.
 */
package app.util;

public interface Predicate<T>
{
    boolean evaluate(T arg);
}
