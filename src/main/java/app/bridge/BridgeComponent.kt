package app.bridge

/**
 * The set of bridges an application offers to its screens.
 */
interface BridgeComponent

/**
 * An application that hands out its BridgeComponent.
 */
interface BridgeComponentProvider {
    fun getBridgeComponent(): BridgeComponent
}
