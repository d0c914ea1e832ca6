/*
 * Recognises YouTube links by host and extracts a video id from watch, embed or short youtu.be
 * URLs, then builds a thumbnail URL from that id.
 */
package app.display;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeUrlParser {

    public boolean isYoutubeUrl(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        // A URL without a host is not a YouTube URL, because getHost returns null.
        if (uri.getHost() == null) {
            return false;
        }
        // A substring match, so any host that contains youtube, such as m.youtube.com, counts.
        int index = uri.getHost().indexOf("youtube");

        if (index >= 0) {
            return true;
        } else {
            index = uri.getHost().indexOf("youtu.be");

            if (index >= 0) {
                return true;
            }
        }

        return false;
    }

    public String getVideoId(String videoUrl) {
        // Stays empty when none of the three forms matches.
        String videoId = "";
        Uri uri = Uri.parse(videoUrl);

        if (uri.getHost() != null && videoUrl.matches("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}")) {

            videoId = uri.getQueryParameter("v");

        } else if (uri.getHost() != null && videoUrl.matches("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}")) {

            // Embed form: group 1 captures the path after /embed/, without any trailing slash.
            Pattern pattern = Pattern.compile("/embed/(.*[^/])/{0,1}");
            Matcher matcher = pattern.matcher(uri.getPath());

            while (matcher.find()) videoId = matcher.group(1);

        } else if (uri.getHost() != null && uri.getHost().contains("youtu.be")) {

            // Short form: every slash in the path is removed, so /abc gives abc.
            videoId = uri.getPath().replace("/", "");
        }

        return videoId;
    }

    public String getThumbnailUrl(String videoUrl) {
        // The id is used as found, so an unmatched URL puts an empty id in the path.
        return String.format("http://img.youtube.com/vi/%s/0.jpg", getVideoId(videoUrl));
    }
}
