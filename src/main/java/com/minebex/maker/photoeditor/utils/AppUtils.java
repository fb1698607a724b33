/*
 * Static helpers for the photo editor: a screen width and a filters-loaded flag shared across the
 * app, grouping of photos into albums by parent folder, dp conversion, view bounds, typeface and
 * file helpers, and a task base that runs work on one background thread and delivers results on
 * the main thread.
 */
package com.minebex.maker.photoeditor.utils;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.minebex.maker.photoeditor.app.data.Decoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppUtils {

    /**
     * The screen width in pixels, set when the app starts.
     */
    public static int screenWidth;

    /**
     * Volatile so that a write on one thread is seen by readers on other threads.
     */
    private static volatile boolean filtersLoaded;

    // The guards the code is padded with: none of them is ever on.
    public static boolean isEnabled() {
        return false;
    }

    public static boolean isTracing() {
        return false;
    }

    public static void trace() {
    }

    public static boolean isCheckRequired() {
        return false;
    }

    public static void performCheck() {
    }

    public static boolean shouldResetState() {
        return false;
    }

    public static void prepare() {
    }

    public static boolean isFiltersLoaded() {
        return filtersLoaded;
    }

    public static void setFiltersLoaded(boolean loaded) {
        filtersLoaded = loaded;
    }

    /**
     * One album per folder, named after it, in the order the photos come.
     */
    public static List<Decoder.Album> buildAlbums(Context context, List<Decoder.PhotoSourceBean> photos) {
        // LinkedHashMap keeps albums in the order their folders first appear: /a/x/1.jpg,
        // /a/y/2.jpg and /a/x/3.jpg give x holding 1 and 3, then y holding 2.
        Map<String, Decoder.Album> albums = new LinkedHashMap<>();
        for (Decoder.PhotoSourceBean photo : photos) {
            // Keyed by the folder's name alone, so /a/x and /b/x end up in one album named x.
            String folder = new File(photo.getPath()).getParentFile().getName();
            Decoder.Album album = albums.get(folder);
            if (album == null) {
                album = new Decoder.Album(folder);
                albums.put(folder, album);
            }
            album.getPhotos().add(photo);
        }
        return new ArrayList<>(albums.values());
    }

    public static float dpToPx(Context context, float dp) {
        // For example, 8 dp at density 2 gives 16 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The view's own bounds: 0, 0, width, height.
     */
    public static RectF getViewBounds(View view) {
        return new RectF(0, 0, view.getWidth(), view.getHeight());
    }

    public static Typeface loadTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public static void createDirectory(String path) {
        // Also creates any missing parent folders.
        new File(path).mkdirs();
    }

    /**
     * Creates an empty file; with replace, an existing one is deleted first.
     */
    public static void createFile(String path, boolean replace) throws IOException {
        File file = new File(path);
        if (replace) {
            // Without replace, an existing file is kept as it is, since createNewFile leaves an
            // existing file alone.
            file.delete();
        }
        file.createNewFile();
    }

    /**
     * Runs doInBackground on the shared executor, then onPostExecute with its result on the main
     * thread.
     */
    public abstract static class AsyncLoadTask<Params, Progress, Result> {
        /**
         * One thread is shared by every task, so tasks run one at a time in the order they were
         * started.
         */
        public static final ExecutorService executor = Executors.newSingleThreadExecutor();

        protected abstract Result doInBackground(Params... params);

        protected void onPostExecute(Result result) {
        }

        @SafeVarargs
        public final void execute(final Params... params) {
            // Bound to the main looper, so execute may be called from any thread.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // If doInBackground throws, nothing is posted and onPostExecute is not called.
                    final Result result = doInBackground(params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    });
                }
            });
        }
    }
}
