package com.torlanix.data.model.brivanor

/**
 * The answer of the member's loyalty points call.
 */
class TotalBalancePointReturnCode
