/*
 * Pulls a video id out of a tapped video link in one of three URL forms and opens it. The video
 * does not open while the adult censor is active.
 */
package e.a.m3.productplus.adapter;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.display.AdultCensor;
import app.ui.adapter.ClickListener;
import app.ui.radio.Navigator;
import product.sections.model.YoutubeModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeLinkClickHandler implements ClickListener {

    public final ProductSecondScreenFragment fragment;

    public YoutubeLinkClickHandler(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        String url = ((YoutubeModel)item).youtubeUrl;

        String videoId = "";
        Uri uri = Uri.parse(url);
        if (uri.getHost() != null
                && url.matches("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}")) {
            videoId = uri.getQueryParameter("v");
        } else if (uri.getHost() != null
                && url.matches("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}")) {
            // For a path such as /embed/abc123/, group 1 captures abc123; the loop keeps the last
            // match found.
            Pattern pattern = Pattern.compile("/embed/(.*[^/])/{0,1}");
            Matcher matcher = pattern.matcher(uri.getPath());
            while (matcher.find()) {
                videoId = matcher.group(1);
            }
        } else if (uri.getHost() != null
                && uri.getHost().contains("youtu.be")) {
            videoId = uri.getPath().replace("/", "");
        }

        FragmentActivity activity = fragment.getActivity();
        // A URL matching none of the forms leaves videoId empty, so nothing opens; the censor
        // check can also block opening.
        if (activity != null && !TextUtils.isEmpty(videoId) && !AdultCensor.instance.shouldShowCensor()) {
            Navigator.openYouTubeVideo(activity, videoId);
        }
    }
}
