package k4

/** Where a logged error came from. */
object ErrorLogger {
    enum class Source { ApiServer }
}
