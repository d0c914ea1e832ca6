/*
 * Loads remote images into ImageViews and Picasso targets through one shared Picasso instance,
 * built with an LRU memory cache, an OkHttp downloader and RGB_565 bitmaps. Every request is
 * tagged with the application context, so cancelRequests stops them all at once. The display
 * methods that check AdultCensor show a blur drawable instead of the image when it asks for one.
 * Null or empty URLs fall back to the placeholder or error resource without any network load.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.context.ResourceFacade;
import app.display.AdultCensor;
import com.torlanix.R;
import app.resource.drawable.DrawableIds;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import okhttp3.OkHttpClient;

public class ImageLoader {

	/**
	 * The application context, which is also the tag on every request this loader creates.
	 */
	public Context context;
	public Picasso picasso;
	/**
	 * Shown while loading, on failure and for empty URLs in the fit, default and target methods.
	 * getInstance sets it to the default background.
	 */
	public int placeholderResId;
	public Downloader downloader;
	public LruCache memoryCache;
    /**
     * Volatile, so double-checked locking in getInstance publishes a fully built loader.
     */
    public volatile static ImageLoader instance;

    /**
     * Keeps only the application context, so the long-lived loader holds no reference to the
     * Context the caller passed.
     */
    public ImageLoader(final Context myContext, int placeholderResId) {
        context = myContext.getApplicationContext();
        memoryCache = new LruCache(context);
        downloader = new OkHttp3Downloader(new OkHttpClient());
        // build the picasso instance with the cache and downloader above
        if (myContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap memory
        // but drops alpha.
        this.picasso = new Picasso.Builder(myContext.getApplicationContext())
                .memoryCache(memoryCache)
                .downloader(downloader)
                .defaultBitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.placeholderResId = placeholderResId;
    }

    /**
     * The context is only used on first creation; later calls ignore it. The placeholder is the
     * default background.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two loaders.
                if (instance == null) {
                    instance = new ImageLoader(context, R.drawable.bg_default);
                }
            }
        }

        return instance;
    }

    /**
     * Logs the URL, then tags the request and sets its placeholder. A placeHolder of 0 throws
     * IllegalArgumentException before anything is returned, so callers always get a request whose
     * error image is the placeholder.
     */
    public final RequestCreator buildRequest(String url, int placeHolder) {
        Logger.getInstance().log(Log.INFO, "image_url", url);
        RequestCreator request = picasso.load(url);
        request.tag(context);
        request.placeholder(placeHolder);
        if (placeHolder == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
        }
        // the placeholder is also used as the error image
        request.error(placeHolder);
        return request;
    }

    /**
     * Cases are tried in order. If censoring is on, the blur drawable is shown on a blur
     * background colour. A null or empty URL loads errorImg. Otherwise the URL loads, showing
     * placeHolder while loading and errorImg on failure. No fit or resize call is made.
     */
    public void displayImageResized(String url, ImageView imageView, int placeHolder, int errorImg) {
        // Clears any blur background colour an earlier censored call may have left on this view.
        imageView.setBackground(null);
        boolean shouldShowAdult = AdultCensor.instance.shouldShowCensor();
        if (shouldShowAdult) {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.blur_background));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(DrawableIds.blur);
        } else if (url == null || "".equals(url)) {
            RequestCreator request = picasso.load(errorImg);
            request.tag(context);
            request.into(imageView);
        } else {
            RequestCreator request = picasso.load(url);
            request.tag(context);
            request.placeholder(placeHolder);
            // Zero is not a resource ID, so it is rejected before the request starts.
            if (errorImg == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            request.error(errorImg);
            request.into(imageView);
        }
    }

    /**
     * After the censor check this delegates to displayImageFit, so the view gets this loader's
     * placeholder rather than one from the caller.
     */
    public void displayImage(String url, ImageView imageView) {
        imageView.setBackground(null);
        boolean shouldShowAdult = AdultCensor.instance.shouldShowCensor();
        if (shouldShowAdult) {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.blur_background));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(DrawableIds.blur);
        } else {
            displayImageFit(url, imageView);
        }
    }

	/**
	 * The placeholder shows while the url loads, when it fails and when the url is empty.
	 */
	public void displayImageFit(String url, ImageView imageView) {
		// TextUtils.isEmpty treats null and the empty string alike.
		if (!TextUtils.isEmpty(url)) {
            RequestCreator request = buildRequest(url, placeholderResId);
            // fit the image into the view
            request.fit();
            request.into(imageView);
        } else {
            // An empty URL loads the placeholder resource itself, tagged so cancelRequests covers
            // it too.
            RequestCreator request = picasso.load(placeholderResId);
            request.tag(context);
            request.into(imageView);
        }
	}

	/**
	 * Like displayImageFit, but with no fit() call and no censor check.
	 */
	public void displayImageOrDefault(String url, ImageView iv) {
        if (url == null || "".equals(url)) {
            RequestCreator request = picasso.load(placeholderResId);
            request.tag(context);
            request.into(iv);
        } else {
            buildRequest(url, placeholderResId)
                    .into(iv);
        }
	}

	public void loadIntoTarget(String url, Target target) {
        if (url == null || "".equals(url)) {
            // An empty URL reports failure at once, with a null exception and the placeholder
            // drawable, without going through Picasso.
            target.onBitmapFailed(null, context.getResources().getDrawable(placeholderResId));
        } else {
            // The target gets the placeholder at once, then the bitmap, from memory when cached.
            buildRequest(url, placeholderResId).into(target);
        }
    }

    public void loadIntoTargetOrBlur(String url, Target target) {
        if (AdultCensor.instance.shouldShowCensor()) {
            // load the blur picture instead
            int blur = DrawableIds.blur;
            String blurUri = "android.resource://" +
                    context.getResources().getResourcePackageName(blur) +
                    "/" + context.getResources().getResourceTypeName(blur) +
                    "/" + context.getResources().getResourceEntryName(blur);
            loadIntoTarget(blurUri, target);
        } else {
            loadIntoTarget(url, target);
        }
    }

	/**
	 * Every request carries the application context as its tag, so this cancels all of this
	 * loader's pending requests, whichever screen started them.
	 */
	public void cancelRequests() {
        Context tag = this.context;
        if (tag == null) {
            throw new IllegalArgumentException("tag == null");
        }
        // The dispatcher cancels the requests tagged with this context.
        this.picasso.cancelTag(tag);
	}
}
