package com.torlanix.data.model.referee

/**
 * The answer of the referee insert call.
 */
class RefereeInsert
