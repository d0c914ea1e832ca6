package com.torlanix.data.model.px

/**
 * The answer of the member's store call.
 */
class MemberLocation
