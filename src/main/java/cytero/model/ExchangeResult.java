package cytero.model;

/**
 * The result of exchanging points for an e-coupon: the server message and the slave id of the
 * coupon the member now holds.
 */
public class ExchangeResult {

    public final String message;
    public final long exchangeLocationIdValue;

    public ExchangeResult(String message, long exchangeLocationIdValue) {
        this.message = message;
        this.exchangeLocationIdValue = exchangeLocationIdValue;
    }
}
