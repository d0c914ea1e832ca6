/*
 * A marker interface with no members; IxroRixRepository implements it.
 */
package app.salepage

interface SalePageDataSource
