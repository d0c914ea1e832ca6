/*
 * A view whose presenter is a DetailView, set through setPresenter.
 */
package app.coupon.detail2;

import app.coupon.detail.PresenterView;

public interface DetailPresenterView extends PresenterView<DetailView> {
}
