package uf;

/** Hears the taps on the promotion rows of the reach-quantity list. */
public interface PromotionListener {

    /** Hears nothing more than the rows do. */
    class Callback implements PromotionListener {
    }
}
