package app.login.thirdparty

/**
 * Holds no members.
 */
class LoginConstants
