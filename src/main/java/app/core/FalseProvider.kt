/*
 * A Function0 that always returns false, for callers that need a Boolean supplier.
 */
package app.core

object FalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
