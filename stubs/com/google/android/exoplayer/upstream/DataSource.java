// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.upstream.DataSource): reads the bytes
// at a URI.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    /** Opens the URI; returns its length in bytes, or -1 when unknown. */
    long open(Uri uri) throws IOException;

    /** Returns the number of bytes read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
