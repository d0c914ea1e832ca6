package com.torlanix.data.model.appmain

/**
 * An announcement shown at start: its action code (101 forced update, 103 optional update, 201
 * notice, 105 ...), its message, its id and how often it shows ("once" or every time).
 */
class AnnouncementAction {
    var code: Int = 0
    var message: String? = null
    var announcementId: String? = null
    var frequency: String? = null
}
