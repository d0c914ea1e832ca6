package com.torlanix.settings

import router.ExtrasBuilder

/** Why the settings screen sends a member who isn't logged in to log in: to set a referee. */
const val RefereeInfo = "referee"

/** Why the settings screen sends a member who isn't logged in to log in: to change a notification. */
const val NotificationSettingInfo = "notificationSetting"

/** Hands the login screen the reason it was opened for. */
fun ExtrasBuilder.setInfo(info: String) = set("info", info)
