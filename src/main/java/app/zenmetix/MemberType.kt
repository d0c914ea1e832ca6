package app.zenmetix

/**
 * The member types the member data names (its status type); the name is compared without case.
 * Each has a level, Normal lowest and LocationVip highest.
 */
enum class MemberType(val memberStatusLevel: Int) {
    Normal(0),
    Vip(1),
    LocationVip(2);

    fun getName(): String = name

    companion object {
        /** The level of a status type, or -1 for a type that is none of these. */
        @JvmStatic
        fun getMemberStatusLevelByMemberStatus(memberStatus: String): Int =
            values().firstOrNull { it.name.equals(memberStatus, ignoreCase = true) }?.memberStatusLevel ?: -1
    }
}
