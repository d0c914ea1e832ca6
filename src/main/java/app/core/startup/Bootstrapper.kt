package app.core.startup

/**
 * Marks the start of the welcome page's start-up; the page keeps it for as long as it runs.
 */
class Bootstrapper
