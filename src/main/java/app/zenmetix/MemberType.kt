package app.zenmetix

/**
 * The member types the member data names (its status type); the name is compared without case.
 */
enum class MemberType {
    Normal,
    LocationVip;

    fun getName(): String = name
}
