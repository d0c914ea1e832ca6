package config

/** A tab of the PX home, as the shop's tab settings give it: its page type, code, name and colour. */
data class PageConfig(val type: String, val code: String, val name: String, val color: String)
