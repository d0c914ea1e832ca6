package com.torlanix.data.model.brivanor.presentvalidation

/**
 * How a member binding ended: bound ([ReturnCode.API0001]), bound with an open-card present to show
 * ([ReturnCode.Present], with [data]), or refused with a [message] to show ([ReturnCode.Message]).
 */
class MemberPresentValidation(
    val returnCode: ReturnCode?,
    val message: String?,
    val data: MemberPresentGet.Data? = null
)
