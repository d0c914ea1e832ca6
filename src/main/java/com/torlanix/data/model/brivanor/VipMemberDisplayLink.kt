package com.torlanix.data.model.brivanor

/**
 * The answer of the member zone custom links call.
 */
class VipMemberDisplayLink
