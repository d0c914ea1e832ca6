/*
 * Marker interface with no members, implemented by the password login presenter.
 */
package app.login.password

interface PasswordLoginContract
