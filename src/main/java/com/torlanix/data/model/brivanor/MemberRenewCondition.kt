package com.torlanix.data.model.brivanor

/**
 * One condition for renewing a member tier; the app reads none of its fields.
 */
class MemberRenewCondition
