/*
 * Holds one mutable URI that other code sets and reads.
 */
package app.facebook;

import android.net.Uri;

public class UriHolder {
    public Uri uri;
}
