/*
 * The actions a detail presenter offers its view: loading data, exchanging or cancelling a coupon,
 * and reading the exchange flag and point balance.
 */
package app.coupon.detail2;

import cytero.model.CyteRoItem;

import coupon.repository.CouponRepository;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;

public interface DetailView {

  void loadData();

  Boolean isEnabled();

  void exchange(@NonNull CyteRoItem coupon, @NonNull CouponRepository.ChannelType type);

  void cancelExchange(CyteRoItem coupon);

  BigDecimal getPoint();
}
