// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.upstream.Allocator): hands out the
// memory segments a source loads into.
package com.google.android.exoplayer.upstream;

public interface Allocator {

    byte[] allocate();
}
