/*
 * Empty class with no fields, constructors or methods declared.
 */
package app.menu.item;

public class Placeholder {
}
