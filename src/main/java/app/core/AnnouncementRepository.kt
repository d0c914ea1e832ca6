package app.core

/** The main screen's source of announcements; MainActivity keeps one for as long as it lives. */
class AnnouncementRepository
