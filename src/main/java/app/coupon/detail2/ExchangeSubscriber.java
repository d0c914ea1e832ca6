/*
 * Adapts an exchange result stream to an ExchangeCallback: each item goes to onSuccess and an
 * error goes to onError.
 */
package app.coupon.detail2;

import app.coupon.pointexchange.PointExchangeCallbacks;
import cytero.model.ExchangeResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

public class ExchangeSubscriber extends ResourceSubscriber<ExchangeResult> {
  public final PointExchangeCallbacks.ExchangeCallback callback;

  public ExchangeSubscriber(CyteRoDetailPresenter presenter, PointExchangeCallbacks.ExchangeCallback callback) {
    this.callback = callback;
  }

  /**
   * Completion calls nothing, so a stream that ends without any item reaches neither callback.
   */
  @Override
  public void onComplete() {

  }

  @Override
  public void onError(@NonNull Throwable e) {
    callback.onError(e);
  }

  @Override
  public void onNext(ExchangeResult exchangeResult) {
    callback.onSuccess(exchangeResult);
  }

}
