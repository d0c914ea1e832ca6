package com.torlanix.data.model.px

/**
 * One channel of a retail store; the app reads none of its fields.
 */
class ChannelDetail
