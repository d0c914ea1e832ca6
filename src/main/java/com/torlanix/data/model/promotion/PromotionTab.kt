package com.torlanix.data.model.promotion

/**
 * One tab of the promotion list settings; the app reads none of its fields.
 */
class PromotionTab
