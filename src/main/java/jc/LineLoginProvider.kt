package jc

import gd.LineLoginApi

/** Gives the login the LINE sign-in's token (null until LINE signed the member in). */
class LineLoginProvider(private val api: LineLoginApi) {
    fun getAccessToken(): String? = api.accessToken
}
