/*
 * Writes the gift sale page description into ExchangeData.name during checkGiftSalePage.
 */
package app.coupon.detail2;

import io.reactivex.functions.Function;

public final class DetailNameApplyFunction implements Function<String, CyteRoDetailPresenter.ExchangeData> {

  public final CyteRoDetailPresenter.ExchangeData exchangeData;

  public DetailNameApplyFunction(CyteRoDetailPresenter.ExchangeData exchangeData) {
    this.exchangeData = exchangeData;
  }

  @Override
  public final CyteRoDetailPresenter.ExchangeData apply(String name) {
    CyteRoDetailPresenter.ExchangeData exchangeData = this.exchangeData;
    // Mutates the captured instance in place; this name later becomes the item's typeDefText.
    exchangeData.name = name;
    return exchangeData;
  }
}
