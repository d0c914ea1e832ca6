package vf;

/** One row of the reach-quantity list; its class picks the row's view. */
public interface ReachQtyItem {
}
