package com.torlanix.data.model.brivanor

/**
 * How member tiers are calculated; the app reads none of its fields.
 */
class MemberTierCalculateDescriptionData
