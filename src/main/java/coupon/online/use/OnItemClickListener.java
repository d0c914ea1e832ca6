package coupon.online.use;

/**
 * Empty marker interface; the adapter's default instance defines no callbacks.
 */
public interface OnItemClickListener {
}
