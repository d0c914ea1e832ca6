package listfilter

/** A list's filter: the groups of options it offers and the ids of the options chosen. */
class FilterParams(val groups: List<Group> = emptyList()) {
    var selected: Set<String> = emptySet()

    class Group(val title: String, val options: List<Option>)

    class Option(val id: String, val name: String)
}
