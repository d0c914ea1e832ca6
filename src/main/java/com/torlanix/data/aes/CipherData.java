package com.torlanix.data.aes;

/**
 * An encrypted request body: the cipher text, the time it was made and its signature.
 */
public class CipherData {

    public String cipherText;

    public String timeStamp;

    public String signature;
}
