// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.upstream.DefaultUriDataSource): reads
// http(s) URIs over HttpURLConnection (sending the user agent), plain paths and file: URIs from the
// file system, and any other scheme through the ContentResolver.
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultUriDataSource implements DataSource {

    private final Context context;
    private final String userAgent;
    private HttpURLConnection connection;
    private InputStream input;

    public DefaultUriDataSource(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public long open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                connection.disconnect();
                // A plain IOException is thrown here, where ExoPlayer throws its
                // InvalidResponseCodeException.
                throw new IOException("Response code: " + code + " for " + uri);
            }
            input = connection.getInputStream();
            return connection.getContentLengthLong();
        }
        // Paths under /android_asset/ are read from the file system in this stub, and schemes
        // other than file go to the ContentResolver, where ExoPlayer routes unknown schemes over
        // HTTP.
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            input = new FileInputStream(file);
            return file.length();
        }
        input = context.getContentResolver().openInputStream(uri);
        if (input == null) throw new IOException("Cannot open " + uri);
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        try {
            if (input != null) input.close();
        } finally {
            input = null;
            if (connection != null) connection.disconnect();
            connection = null;
        }
    }
}
