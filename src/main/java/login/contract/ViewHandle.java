/*
 * Empty interface with no methods; implementing types only carry it as a tag.
 */
package login.contract;

public interface ViewHandle {
}
