/*
 * Holds one pager tab: the fragment class name to create, its title and its arguments bundle.
 */
package app.coupon.mycoupon

import android.os.Bundle

class CouponPageInfo(val fragmentName: String,
                     val title: String, val bundle: Bundle)
