package d9

/** A step of the forgotten card flow that could not go on; [message] is the shop's, when it gave one. */
class ForgetCardResult(val message: String?)
