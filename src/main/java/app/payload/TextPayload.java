/*
 * Keeps the header and body bytes as given and decodes the payload as UTF-8 text. If
 * UnsupportedEncodingException is thrown, the stack trace is printed and text stays null.
 */
package app.payload;

import java.io.UnsupportedEncodingException;

public class TextPayload {

    public byte[] headerBytes;
    public byte[] bodyBytes;
    public String text;

    public TextPayload(byte[] headerBytes, byte[] bodyBytes, byte[] payloadBytes) {
        this.headerBytes = headerBytes;
        this.bodyBytes = bodyBytes;

        try {
            this.text = new String(payloadBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
