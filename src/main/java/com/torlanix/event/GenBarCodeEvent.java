package com.torlanix.event;

import android.graphics.Bitmap;

/**
 * Posted on the event bus when a barcode image has been drawn for {@code input}; the bitmap is
 * null when the input could not be encoded.
 */
public class GenBarCodeEvent {
    public final String input;
    public final Bitmap bitmap;

    public GenBarCodeEvent(String input, Bitmap bitmap) {
        this.input = input;
        this.bitmap = bitmap;
    }
}
