/*
 * Pairs the fragment class name that the pager instantiates with the title shown on its tab.
 */
package coupon.list

internal class ShopIntroTab(val fragmentName: String,
                            val title: String)
