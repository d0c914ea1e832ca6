package com.torlanix.data.model.cytero

/**
 * The member barcode shown with a campaign coupon; the app reads none of its fields.
 */
class VipMemberBarCode
