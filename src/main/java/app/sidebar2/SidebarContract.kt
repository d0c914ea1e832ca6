package app.sidebar2

/** The side bar's view: the presenter that loads its items and keeps its state. */
interface SidebarContract {
    var presenter: SidebarPresenter
}
