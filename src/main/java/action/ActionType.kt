package action

/** What a quick checkout answer asks the app to do: open its url, or nothing. */
enum class ActionType { Redirect, None }
