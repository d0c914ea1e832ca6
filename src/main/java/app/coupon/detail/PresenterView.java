/*
 * Lets a view receive the presenter object of type T that drives it.
 */
package app.coupon.detail;

public interface PresenterView<T> {
  void setPresenter(T presenter);
}
