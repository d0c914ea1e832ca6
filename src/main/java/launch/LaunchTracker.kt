package launch

/**
 * Times the app's launch while enabled; the welcome page switches it off.
 */
class LaunchTracker {
    var isEnabled = true

    companion object {
        private val instance = LaunchTracker()

        @JvmStatic
        fun getInstance(): LaunchTracker = instance
    }
}
