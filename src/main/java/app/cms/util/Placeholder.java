/*
 * Declares an empty public class with no fields or methods.
 */
package app.cms.util;

public class Placeholder {
}
