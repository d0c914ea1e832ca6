package com.torlanix.data.model.brivanor

/**
 * The answer of a member gift status call (birthday, open card).
 */
class PresentStatus
