package app.cart.promotion

import app.util.Predicate
import com.torlanix.data.model.cytero.CyteRoCouponDetail

/**
 * T is not used; the match is by Id alone.
 */
internal class CyteRoIdPredicate<T>(
    private val cyteRoId: Long?
) : Predicate<Any> {
    override fun evaluate(o: Any): Boolean {
        // Throws ClassCastException for anything that is not an CyteRoCouponDetail.
        val item = o as CyteRoCouponDetail
        // A null id never matches, even an item whose Id is null.
        return cyteRoId != null && cyteRoId == item.Id
    }
}
