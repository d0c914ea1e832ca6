package com.torlanix.data.model.brivanor

/**
 * One condition for upgrading to a member tier; the app reads none of its fields.
 */
class MemberUpgradeCondition
