package endpoint

/** What the web server's calls are made for. */
object ApiEndpoint {
    /**
     * The process type a call sends; binding the device by its guid sends none, as the settings'
     * own binding (`RefereeEmployeeListFragment`) does.
     */
    enum class Type(val value: Int?) {
        BIND_REFEREE(null),
    }
}
