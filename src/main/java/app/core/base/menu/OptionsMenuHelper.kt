package app.core.base.menu

/** The main screen's options menu, which shows no items of its own. */
class OptionsMenuHelper
