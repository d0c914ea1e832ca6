package com.torlanix.data.model.login;

/**
 * The answer of a login call: its code, a message and, for some codes, a text result such as the
 * account name.
 */
public class LoginReturnCode {

    public String ReturnCode;

    public String Message;

    public String Data;
}
