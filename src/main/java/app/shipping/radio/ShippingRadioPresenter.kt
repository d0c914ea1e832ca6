package app.shipping.radio

/** Keeps the row's place in the shipping type list, which its taps report. */
class ShippingRadioPresenter(val view: ShippingRadioView) {
    var position: Int = 0
}
