package router

import android.os.Bundle

/** Gives a NavArgsLazy the arguments of a destination. */
class ArgsProducer(private val destination: RouteDestination) : () -> Bundle {
    override fun invoke(): Bundle =
        destination.arguments ?: throw IllegalStateException("Destination $destination has null arguments")
}
