package com.torlanix.data.model.apiresponse;

/**
 * The plain answer of a web API call: its code ("API0001" is success), a message and, for some
 * calls, a text result such as a guid or a url.
 */
public class ReturnCode {

    public String ReturnCode;

    public String Message;

    public String Data;

    /** The device cookie that the push token registration answers with. */
    public String uAUTH;
}
