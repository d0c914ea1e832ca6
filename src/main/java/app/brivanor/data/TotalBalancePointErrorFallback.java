/*
 * Error handler used with onErrorReturn: whatever the Throwable, it returns a new empty
 * TotalBalancePointReturnCode, so a loyalty-point failure does not stop the chain. The private
 * constructor leaves onErrorFallback as the only instance.
 */
package app.brivanor.data;

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;

import io.reactivex.functions.Function;

public final class TotalBalancePointErrorFallback
        implements Function<Throwable, TotalBalancePointReturnCode> {

    public static final TotalBalancePointErrorFallback onErrorFallback =
            new TotalBalancePointErrorFallback();

    private TotalBalancePointErrorFallback() {
    }

    @Override
    public final TotalBalancePointReturnCode apply(Throwable throwable) {
        return new TotalBalancePointReturnCode();
    }
}
