package com.torlanix.o2oshop.newlocation

/** The screens that have offered to turn on the location service, once each while the app runs. */
class GpsPromptRecord private constructor() {
    private val shown = HashSet<String>()

    /** Whether [key] has offered it before; the first call records it. */
    @Synchronized
    fun hasShown(key: String): Boolean = !shown.add(key)

    companion object {
        private val instance = GpsPromptRecord()

        @JvmStatic
        fun getInstance(): GpsPromptRecord = instance
    }
}
