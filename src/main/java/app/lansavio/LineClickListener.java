/*
 * Opens the URL formed by appending the stored code to a fixed line.naver.jp path with
 * ACTION_VIEW, letting the system pick the app.
 */
package app.lansavio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class LineClickListener implements View.OnClickListener {

    public final String onlineCode;
    public final CustomerServiceFragment fragment;

    public LineClickListener(CustomerServiceFragment fragment, String onlineCode) {
        this.fragment = fragment;
        this.onlineCode = onlineCode;
    }

    @Override
    public void onClick(View v) {
        String startLineUrl = new StringBuilder("http://line.naver.jp/ti/p/").append(onlineCode).toString();
        Context context = fragment.getActivity();
        Uri url = Uri.parse(startLineUrl);
        context.startActivity(new Intent(Intent.ACTION_VIEW, url));
    }
}
