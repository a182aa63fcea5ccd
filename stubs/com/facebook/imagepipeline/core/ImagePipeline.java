// Stand-in for Fresco's ImagePipeline: fetches an image's bytes (http(s) through a disk cache in the app's
// cache folder, file:, content:, or an app resource for res:), decodes them with BitmapFactory, subsampled
// to the request's ResizeOptions, and runs the request's postprocessor, on background threads.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImagePipeline {

    private final Context context;
    private final File diskCacheDir;
    private final PlatformBitmapFactory bitmapFactory = new PlatformBitmapFactory();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "ImagePipeline");
        thread.setDaemon(true);
        return thread;
    });

    public ImagePipeline(Context context) {
        this.context = context;
        this.diskCacheDir = new File(context.getCacheDir(), "image_cache");
    }

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(final ImageRequest imageRequest, Object callerContext) {
        final DataSource<CloseableReference<CloseableImage>> dataSource = new DataSource<>();
        // Closing the returned source does not stop this task, unlike Fresco, where closing
        // cancels the request; a result that arrives later is closed by finish.
        executor.execute(() -> {
            try {
                dataSource.setResult(CloseableReference.of(decode(imageRequest), CloseableImage::close));
            } catch (Exception e) {
                dataSource.setFailure(e);
            }
        });
        return dataSource;
    }

    /** Downloads a network image into the disk cache; other sources are local already. */
    public DataSource<Void> prefetchToDiskCache(final ImageRequest imageRequest, Object callerContext) {
        final DataSource<Void> dataSource = new DataSource<>();
        executor.execute(() -> {
            try {
                if (isNetwork(imageRequest.getSourceUri())) networkBytes(imageRequest.getSourceUri());
                dataSource.setResult(null);
            } catch (Exception e) {
                dataSource.setFailure(e);
            }
        });
        return dataSource;
    }

    /**
     * This stub has no bitmap memory cache, unlike Fresco's pipeline, so every fetch of the same
     * request reads and decodes its bytes again.
     */
    private CloseableImage decode(ImageRequest request) throws IOException {
        Uri uri = request.getSourceUri();
        Bitmap bitmap = "res".equals(uri.getScheme())
                ? resourceBitmap(Integer.parseInt(uri.getLastPathSegment()))
                : decodeBytes(encodedBytes(uri), request.getResizeOptions());
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        BasePostprocessor postprocessor = request.getPostprocessor();
        return new CloseableImage(postprocessor != null
                ? postprocessor.process(bitmap, bitmapFactory)
                : CloseableReference.of(bitmap, null));
    }

    private Bitmap decodeBytes(byte[] bytes, ResizeOptions resizeOptions) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (resizeOptions != null) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= Math.max(1, resizeOptions.width)
                    && options.outHeight / (sampleSize * 2) >= Math.max(1, resizeOptions.height)) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** A bitmap resource as it is; any other drawable drawn at its intrinsic size. */
    private Bitmap resourceBitmap(int resId) {
        Drawable drawable = context.getResources().getDrawable(resId, null);
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private byte[] encodedBytes(Uri uri) throws IOException {
        if (isNetwork(uri)) return networkBytes(uri);
        if ("file".equals(uri.getScheme())) return readAll(new FileInputStream(uri.getPath()));
        if ("content".equals(uri.getScheme())) return readAll(context.getContentResolver().openInputStream(uri));
        throw new IOException("Unsupported uri scheme: " + uri);
    }

    private static boolean isNetwork(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    private byte[] networkBytes(Uri uri) throws IOException {
        // Files here are never evicted, whereas Fresco's disk cache deletes entries once it passes
        // its size limit.
        File file = new File(diskCacheDir, UUID.nameUUIDFromBytes(uri.toString().getBytes(StandardCharsets.UTF_8)).toString());
        if (file.exists()) return readAll(new FileInputStream(file));
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + uri);
            byte[] bytes = readAll(connection.getInputStream());
            diskCacheDir.mkdirs();
            File partial = new File(diskCacheDir, file.getName() + ".part");
            try (FileOutputStream out = new FileOutputStream(partial)) {
                out.write(bytes);
            }
            partial.renameTo(file);
            return bytes;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
