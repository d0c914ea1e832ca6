package app.coupon.detail2;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Mapping step that stores fetched locations on the shared ExchangeData and passes the same object
 * on.
 */
public final class DetailListApplyFunction implements Function {

  public final CyteRoDetailPresenter.ExchangeData exchangeData;

  public DetailListApplyFunction(CyteRoDetailPresenter.ExchangeData exchangeData) {
    this.exchangeData = exchangeData;
  }

  @Override
  public final Object apply(Object locations) {
    CyteRoDetailPresenter.ExchangeData exchangeData = this.exchangeData;
    // The holder is mutated in place rather than copied, so every earlier reference sees the list.
    exchangeData.locations = (List) locations;
    return exchangeData;
  }
}
