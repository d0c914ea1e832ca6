/*
 * Attaches a fetched location list to an ExchangeData during loadData.
 */
package app.coupon.detail2;

import com.torlanix.data.model.newo2o.LocationListDataList;

import io.reactivex.functions.Function;

import java.util.List;

public final class DetailListApplyFunction implements Function<List<LocationListDataList>, CyteRoDetailPresenter.ExchangeData> {

  public final CyteRoDetailPresenter.ExchangeData exchangeData;

  public DetailListApplyFunction(CyteRoDetailPresenter.ExchangeData exchangeData) {
    this.exchangeData = exchangeData;
  }

  @Override
  public final CyteRoDetailPresenter.ExchangeData apply(List<LocationListDataList> locations) {
    CyteRoDetailPresenter.ExchangeData exchangeData = this.exchangeData;
    // Mutates and returns the captured instance instead of a copy, so the presenter's stored
    // ExchangeData carries the list; a null list is stored as it is.
    exchangeData.locations = locations;
    return exchangeData;
  }
}
