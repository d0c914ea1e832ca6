package vf;

/** The divider under the promotion's header row. */
public class HeaderDividerItem implements ReachQtyItem {
}
