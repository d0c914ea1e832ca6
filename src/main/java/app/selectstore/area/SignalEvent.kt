/*
 * Stateless singleton payload posted on the view model's signal LiveData.
 */
package app.selectstore.area

object SignalEvent
