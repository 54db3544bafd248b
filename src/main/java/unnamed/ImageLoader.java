/*
 * Static helpers that load a request's image query or a plain URL into an ImageView through the
 * image library. Every loader first returns without work if the context is an Activity that is
 * finishing. It then builds a fresh ImageOptions per call, setting the placeholder, disk-cache
 * strategy, optional memory-cache skip or transform, and in most loaders a signature derived from
 * cacheKey. The shared loggingListener and the two static cross-fade transitions are reused across
 * calls rather than built per load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brisaro.common.platform.requests.AbstractRequest;
import com.brisaro.common.platform.requests.GetAvatarSetPreviewImageRequest;
import com.brisaro.common.util.glide.RoundedCornersTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.security.MessageDigest;

public abstract class ImageLoader {

    /**
     * Only logs the outcome under the REST tag; both callbacks return false and change nothing
     * else.
     */
    public static ImageRequestListener loggingListener = new ImageRequestListener() {

        @Override
        public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
            Logger.info("REST", "Image request....Image is ready");
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
            Logger.error("REST", "Image request....onException:", e);
            return false;
        }

    };

    /**
     * Key that most signatures below are built from: the query with the fixed base URL removed, so
     * the same path requested with that base and without it yields one key.
     */
    public static String cacheKey(String requestUrl) {
        return stripBaseUrl(requestUrl);
    }

    /**
     * Only the fixed base URL is removed, so the query string stays in the key.
     */
    public static String stripBaseUrl(String url) {
        // String.replace removes every occurrence, not only a leading one, and a URL without the
        // base comes back unchanged. A null url throws NullPointerException. Example: the base
        // followed by avatar?id=7 becomes avatar?id=7.
        return url.replace("http://staging.games.example/platform/rest/", "");
    }

    /**
     * Shared cross-fade transitions: defaultOptions is applied by loadBitmapPlaceholder and
     * loadUrlWithBitmap, fallbackOptions by loadRoundedCorners.
     */
    public static DrawableTransition defaultOptions = new DrawableTransition().crossFade();
    public static BitmapTransition fallbackOptions = new BitmapTransition().crossFade();

    public static void clearMemory(Context context) {
        com.bumptech.glide.a.c(context).b();
    }

    /**
     * Shows a placeholder decoded from the bundled placeholder resource while loading; disk
     * caching is off and the signature ties the load to the stripped query.
     */
    public static void loadWithPlaceholder(final Context context, ImageView imageView, final AbstractRequest request) {
        // Skips the load when the context is an Activity that is finishing; every loader in this
        // class starts with this guard.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String query = request.getImgQuery();
        Logger.verbose("REST", "Image request: " + query);
        // A new placeholder bitmap is decoded from resources on every call.
        ImageOptions options = new ImageOptions()
                .placeholder(new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), Drawables.imagePlaceholder, new BitmapFactory.Options())))
                .diskCacheStrategy(CacheStrategy.NONE)
                .signature(new CacheKey() {
                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        // Feeds the stripped query into the digest, so two requests whose URLs
                        // differ only by the fixed base produce the same signature.
                        messageDigest.update(cacheKey(query).getBytes());
                    }
                });
        com.bumptech.glide.a.t(context)
                .q(query)
                .a(options)
                .A0(loggingListener)
                .y0(imageView);
    }

    /**
     * The only loader here whose disk-cache strategy is AUTOMATIC rather than NONE; corners are
     * rounded by radius through RoundedCornersTransformation, with 0 as its third argument.
     */
    public static void loadRoundedCorners(final Context context, ImageView imageView, final AbstractRequest request, int radius) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String query = request.getImgQuery();
        Logger.verbose("REST", "Image request: " + query);
        ImageOptions options = new ImageOptions()
                .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                .signature(new CacheKey() {
                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        messageDigest.update(cacheKey(query).getBytes());
                    }
                })
                .transform(new RoundedCornersTransformation(context, radius, 0));
        // This chain adds fallbackOptions and attaches no logging listener.
        com.bumptech.glide.a.t(context)
                .g()
                .C0(query)
                .a(options)
                .F0(fallbackOptions)
                .y0(imageView);
    }

    /**
     * Same as loadWithPlaceholder except that the placeholder wraps the caller's bitmap and
     * defaultOptions is added.
     */
    public static void loadBitmapPlaceholder(final Context context, ImageView imageView, final AbstractRequest request, Bitmap bitmap) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String query = request.getImgQuery();
        Logger.verbose("REST", "Image request: " + query);
        ImageOptions options = new ImageOptions()
                .placeholder(new BitmapDrawable(context.getResources(), bitmap))
                .diskCacheStrategy(CacheStrategy.NONE)
                .signature(new CacheKey() {
                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        messageDigest.update(cacheKey(query).getBytes());
                    }
                });
        com.bumptech.glide.a.t(context)
                .q(query)
                .a(options)
                .F0(defaultOptions)
                .A0(loggingListener)
                .y0(imageView);
    }

    /**
     * force is passed to skipMemoryCache, so true bypasses the memory cache for this load; no
     * signature or listener is set.
     */
    public static void loadWithFlag(Context context, ImageView imageView, final AbstractRequest request, boolean force) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String query = request.getImgQuery();
        Logger.verbose("REST", "Image request: " + query);
        ImageOptions options = new ImageOptions()
                .placeholderResource(Drawables.imagePlaceholder)
                .diskCacheStrategy(CacheStrategy.NONE)
                .skipMemoryCache(force);
        com.bumptech.glide.a.t(context)
                .q(query)
                .a(options)
                .y0(imageView);
    }

    /**
     * Loads a raw URL rather than a request query; the memory cache is always skipped here and the
     * signature comes from the URL itself.
     */
    public static void loadUrlWithBitmap(final Context context, ImageView imageView, final String url, Bitmap bitmap) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Logger.verbose("REST", "Image request: " + url);
        ImageOptions options = new ImageOptions()
                .diskCacheStrategy(CacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(new BitmapDrawable(context.getResources(), bitmap))
                .signature(new CacheKey() {
                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {
                        messageDigest.update(cacheKey(url).getBytes());
                    }
                });
        com.bumptech.glide.a.t(context)
                .q(url)
                .a(options)
                .F0(defaultOptions)
                .A0(loggingListener)
                .y0(imageView);
    }

    /**
     * Takes the avatar-preview request type, sets no signature and does not log the query before
     * loading.
     */
    public static void loadAvatarPreview(Context context, ImageView imageView, final GetAvatarSetPreviewImageRequest request) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String query = request.getImgQuery();
        ImageOptions options = new ImageOptions()
                .diskCacheStrategy(CacheStrategy.NONE)
                .placeholderResource(Drawables.imagePlaceholder);
        com.bumptech.glide.a.t(context)
                .q(query)
                .a(options)
                .A0(loggingListener)
                .y0(imageView);
    }

    /**
     * Plain URL load with center cropping, no disk caching and no signature.
     */
    public static void loadUrl(Context context, ImageView imageView, String url) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Logger.verbose("REST", "Image request: " + url);
        ImageOptions options = new ImageOptions()
                .diskCacheStrategy(CacheStrategy.NONE)
                .centerCrop();
        com.bumptech.glide.a.t(context)
                .q(url)
                .a(options)
                .A0(loggingListener)
                .y0(imageView);
    }
}
