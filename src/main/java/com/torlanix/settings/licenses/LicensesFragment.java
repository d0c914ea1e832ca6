/*
 * Reads the bundled licenses.txt asset in full and shows it as the fragment's text, with the
 * third-party notice string as the action bar message. The asset is copied into memory through a
 * byte buffer, then decoded to a string once the stream ends.
 */
package com.torlanix.settings.licenses;

import com.torlanix.R;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LicensesFragment extends ActionBarFragment {

    public TextView licensesTextView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings_licenses_fragment, container, false);
        this.licensesTextView = rootView.findViewById(R.id.fragment_settings_licenses_textview);

        String text = "";
        Context context = this.getContext();
        if (context != null) {
            AssetManager am = context.getAssets();
            // Chunks are gathered here so the text is decoded only once at the end; with the
            // 1024-byte buffer, a 2500-byte file arrives as reads of 1024, 1024 and 452 bytes.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream is = null;
            int len = 0;
            byte[] buf = new byte[1024];

            try {
                is = am.open("licenses.txt");

                while ((len = is.read(buf)) > 0) {
                    baos.write(buf, 0, len);
                }

                // Decodes with the platform default charset; if reading fails, text stays empty
                // and the view shows nothing.
                text = baos.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        this.licensesTextView.setText(text);
        String title = context.getResources().getString(R.string.setting_3rd_party_sorfware_notice);
        showMessage(title);
        return rootView;
    }
}
