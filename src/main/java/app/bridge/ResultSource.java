/*
 * Supplies a Result through a single getter.
 */
package app.bridge;

public interface ResultSource {

    Result getResult();

}
