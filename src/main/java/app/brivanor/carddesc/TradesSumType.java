/*
 * Kinds of trade sum: total spending versus spending within a single day.
 */
package app.brivanor.carddesc;

public enum TradesSumType {

    /**
     * 總消費
     */
    TradesSum,

    /**
     * 單日消費
     */
    OneDayTradesSum
}
