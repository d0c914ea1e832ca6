package item

/** Heads the applicable activities of a product page with how many there are. */
class ApplicableActivityHeaderItem {
    var totalQuantity = 0
}
