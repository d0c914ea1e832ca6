package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.context.ResourceFacade;
import app.display.AdultCensor;
import com.torlanix.R;
import app.resource.drawable.DrawableIds;

import e.h.a.c0;
import e.h.a.e0;
import e.h.a.f0;
import e.h.a.h0;
import e.h.a.v;
import e.h.a.x_2;
import e.h.a.y;
import e.h.a.z;

import utils.StringUtils;

/**
 * Image loading on a single shared picasso instance built with RGB_565 bitmaps and a memory cache.
 */
public class ImageLoader {

	public Context context;
	public v picasso;
	public int placeholderResId;
	public e.h.a.j downloader;
	public e.h.a.o memoryCache;
	public RequestCache requestCache = new RequestCache();
    public volatile static ImageLoader instance;

    public ImageLoader(final Context myContext, int placeholderResId) {
        context = myContext;
        // Both are created before the null check on myContext, so a null context throws
        // NullPointerException here rather than the IllegalArgumentException below.
        memoryCache = new e.h.a.o(context);
        downloader = new e.h.a.u(StringUtils.getUrl(ResourceFacade.getInstance().getImageLoader(), null, null));
        // build the picasso instance with the cache and downloader above
        if (myContext == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = myContext.getApplicationContext();
        e.h.a.o cache = memoryCache;
        if (cache == null) {
            throw new IllegalArgumentException("Memory cache must not be null.");
        }
        e.h.a.j requestDownloader = downloader;
        if (requestDownloader == null) {
            throw new IllegalArgumentException("Downloader must not be null.");
        }
        // RGB_565 uses 2 bytes per pixel with no alpha, so a 100x100 bitmap takes 20,000 bytes.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (config == null) {
            throw new IllegalArgumentException("Bitmap config must not be null.");
        }
        x_2 service = new x_2();
        v.f transformer = v.f.a;
        c0 stats = new c0(cache);
        e.h.a.i dispatcher = new e.h.a.i(applicationContext, service, v.o, requestDownloader, cache, stats);
        this.picasso = new v(applicationContext, dispatcher, cache, null, transformer, null, stats, config, false, false);
        this.placeholderResId = placeholderResId;
    }

    /**
     * The context is only used on first creation; later calls ignore it. Placeholder id is 0.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context, 0);
                }
            }
        }

        return instance;
    }

    /**
     * Tags the request with context so cancelRequests can find it. A placeholder of 0 throws after
     * the request is built.
     */
    public final z buildRequest(String url, int placeHolder) {
        Logger.getInstance().log(Log.INFO, "image_url", url);
        z request = picasso.f(url);
        request.f(context);
        request.e(placeHolder);
        if (placeHolder == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
        }
        // the placeholder is also used as the error image
        request.f = placeHolder;
        return request;
    }

    /**
     * The censor check comes first, so the blur image replaces every url while it is on.
     */
    public void displayImageResized(String url, ImageView imageView, int placeHolder, int errorImg) {
        imageView.setBackground(null);
        boolean shouldShowAdult = AdultCensor.instance.shouldShowCensor();
        if (shouldShowAdult) {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.blur_background));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(DrawableIds.blur);
        } else if (url == null || "".equals(url)) {
            z request = picasso.e(errorImg);
            request.f(context);
            request.d(imageView, null);
        } else {
            z request = picasso.f(url);
            request.f(context);
            request.e(placeHolder);
            // Zero is rejected only when a url is present.
            if (errorImg == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            request.f = errorImg;
            request.d(imageView, null);
        }
    }

    /**
     * Clears the background first so a blur color from earlier use does not stay on a recycled
     * view.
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
	 * With the shared instance placeholderResId is 0, so a non-empty url makes buildRequest throw.
	 */
	public void displayImageFit(String url, ImageView imageView) {
		if (!TextUtils.isEmpty(url)) {
            z request = buildRequest(url, placeholderResId);
            // fit the image into the view
            request.c_3 = true;
            request.b.e = true;
            request.d(imageView, null);
        } else {
            z request = picasso.e(placeholderResId);
            request.f(context);
            request.d(imageView, null);
        }
	}

	/**
	 * Unlike displayImage, this path skips the censor check.
	 */
	public void displayImageOrDefault(String url, ImageView iv) {
        if (url == null || "".equals(url)) {
            z request = picasso.e(placeholderResId);
            request.f(context);
            request.d(iv, null);
        } else {
            buildRequest(url, placeholderResId)
                    .d(iv, null);
        }
	}

	/**
	 * Empty url: target gets the placeholder drawable at once and no request is made.
	 */
	public void loadIntoTarget(String url, e0 target) {
        if (url == null || "".equals(url)) {
            target.a(null, context.getResources().getDrawable(placeholderResId));
        } else {
            z request = buildRequest(url, placeholderResId);
            long started = System.nanoTime();
            // Shown in the code: called before target is checked, so an empty url with a null
            // target fails on the first branch instead.
            h0.b();
            if (target == null) {
                throw new IllegalArgumentException("Target must not be null.");
            }
            // Fit needs view bounds, and a Target has none.
            if (request.c_3) {
                throw new IllegalStateException("Fit cannot be used with a Target.");
            }
            // A request without an image cancels what target was loading and passes the
            // placeholder, if one is set, to b.
            if (!request.b.a()) {
                v picassoInstance = request.a_4;
                picassoInstance.a(target);
                target.b(request.d_3 ? request.c() : null);
                return;
            }
            // The key is built in a shared StringBuilder, which is cleared right after so the next
            // key starts empty.
            y y1 = request.a(started);
            String key = h0.d(y1, h0.a_4);
            h0.a_4.setLength(0);
            // The policy mask 0 allows memory reads, so a cached bitmap is handed over at once
            // with source MEMORY.
            if (e.h.a.r.shouldReadFromMemoryCache(0)) {
                Bitmap bitmap = request.a_4.g(key);
                if (bitmap != null) {
                    v picassoInstance = request.a_4;
                    picassoInstance.a(target);
                    target.c(bitmap, v.d.MEMORY);
                    return;
                }
            }
            // Shows the placeholder while the queued action loads.
            target.b(request.d_3 ? request.c() : null);
            f0 action = new f0(request.a_4, target,
                y1, 0, 0, null, key, request.g, request.f);
            request.a_4.d(action);
        }
    }

    /**
     * The blur drawable is turned into an android.resource uri so it goes through the same Target
     * path.
     */
    public void loadIntoTargetOrBlur(String url, e0 target) {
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
	 * Cancels every request tagged with this loader's context, which buildRequest sets as the tag.
	 */
	public void cancelRequests() {
        v picassoInstance = this.picasso;
        Context tag = this.context;
        if (tag == null) {
            throw new IllegalArgumentException("tag == null");
        }
        // post a message for the requests tagged with this context to the dispatcher
        Handler handler = picassoInstance.f.i;
        // Message 12 is sent together with the tag to the dispatcher handler.
        handler.sendMessage(handler.obtainMessage(12, tag));
	}
}
