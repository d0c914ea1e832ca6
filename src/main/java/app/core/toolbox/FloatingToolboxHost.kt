package app.core.toolbox

/**
 * A screen that shows the floating toolbox and can hide it.
 */
interface FloatingToolboxHost {
    fun hideFloatingToolbox()
}
