package v2

/** The layout a sale page list opens in, as links name it (`m=b`, `m=l`, `m=s`): the app's list mode. */
typealias LayoutTargetProperty = app.types.ListMode
