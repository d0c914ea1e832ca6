package infolist

/** A screen that shows the info modules of one type, a page at a time, as [InfoModuleListPresenter] loads them. */
interface InfoModuleListView
