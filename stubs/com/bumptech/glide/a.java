// Stand-in for Glide's entry point (com.bumptech.glide.Glide under the shortened name ImageLoader
// calls; the Glide image library can't be taken in here). It loads an image from its URL on a
// background thread into an ImageView, showing the placeholder meanwhile, and keeps the images in
// a memory cache that clearMemory empties.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DrawableTransition;
import unnamed.ImageOptions;
import unnamed.ImageRequestListener;
import unnamed.ImageTarget;

public class a {
    private static final Map<String, Bitmap> memory = new ConcurrentHashMap<>();
    private static final ExecutorService loader = Executors.newCachedThreadPool();

    /** The memory cache (Glide.get(context)). */
    public static a c(Context context) {
        return new a();
    }

    /** Empties the memory cache (clearMemory). */
    public void b() {
        memory.clear();
    }

    /** Starts a load (Glide.with(context)). */
    public static Request t(Context context) {
        return new Request();
    }

    /** One load: the URL, options, listener and the view it ends in. */
    public static class Request {
        private String url;
        private ImageOptions options = new ImageOptions();
        private ImageRequestListener listener;

        /** As a bitmap (asBitmap). */
        public Request g() {
            return this;
        }

        /** From the URL (load). */
        public Request q(String url) {
            this.url = url;
            return this;
        }

        public Request C0(String url) {
            return q(url);
        }

        /** With the options (apply). */
        public Request a(ImageOptions options) {
            this.options = options;
            return this;
        }

        /** Told how it ended (listener). */
        public Request A0(ImageRequestListener listener) {
            this.listener = listener;
            return this;
        }

        /** With the transition (transition). */
        public Request F0(DrawableTransition transition) {
            // The transition is ignored here, unlike Glide.
            return this;
        }

        /** Into the view (into). */
        public void y0(ImageView view) {
            if (options.placeholder != null) view.setImageDrawable(options.placeholder);
            else if (options.placeholderResource != 0) view.setImageResource(options.placeholderResource);
            Handler main = new Handler(Looper.getMainLooper());
            Bitmap cached = options.skipMemoryCache ? null : memory.get(url);
            if (cached != null) {
                view.setImageBitmap(cached);
                // A cache hit skips the listener, unlike Glide.
                return;
            }
            loader.execute(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = options.transformation.apply(BitmapFactory.decodeStream(in));
                    memory.put(url, bitmap);
                    // Unlike Glide, which calls listeners on the main thread, they run on a loader
                    // thread here.
                    if (listener == null || !listener.onResourceReady(bitmap, url, new ImageTarget(view), com.bumptech.glide.load.DataSource.REMOTE, true)) {
                        main.post(() -> view.setImageBitmap(bitmap));
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onLoadFailed(new com.bumptech.glide.load.engine.GlideException(url, e), url, new ImageTarget(view), true);
                    }
                }
            });
        }
    }
}
