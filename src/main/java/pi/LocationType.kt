package pi

/** What the store list shows: every store (nearest first when a location is known), a city's, an area's, or the overseas stores. */
enum class LocationType {
    AllLocation,
    City,
    Area,
    OverSea,
}
