/*
 * Receives success, cancel and error results of a link shared directly through the Facebook share
 * API.
 */
package app.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class ShareCallback implements FacebookCallback<Sharer.Result> {

    public ShareCallback(FacebookSession session) {

    }

    @Override
    public void onSuccess(Sharer.Result result) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException e) {
        if (e != null) {
            String message = e.getMessage();
        }
    }
}
