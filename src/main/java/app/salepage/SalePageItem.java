package app.salepage;

/**
 * An entry of the sale page lists (product page rows, sections, product plus items); each view
 * holder casts it to the model it binds.
 */
public interface SalePageItem {
}
