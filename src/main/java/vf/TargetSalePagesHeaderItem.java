package vf;

/** The title over the promotion's sale pages. */
public class TargetSalePagesHeaderItem implements ReachQtyItem {
}
