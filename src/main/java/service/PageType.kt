package service

/** The service a PX shop's pages belong to: its own sale pages, or its retail stores. */
enum class PageType {
    Normal,
    RetailStore,
    Unknown
}
