package app.beacon

/**
 * How near a beacon is, from its measured distance in metres.
 */
enum class DistanceLevel {
    Unknown,
    Immediate,
    Near,
    Far,
}
