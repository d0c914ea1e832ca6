package com.torlanix.data.model.brivanor

/**
 * The LINE joining reward; the app reads none of its fields.
 */
class LineJoiningRewardInfoData
