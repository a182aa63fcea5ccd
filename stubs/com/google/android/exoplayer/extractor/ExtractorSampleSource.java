// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.extractor.ExtractorSampleSource): loads
// the URI through its DataSource on a loading thread, into allocator-sized segments, keeping at most
// requestedBufferSize bytes loaded ahead of the playback position. It decodes nothing: the time the
// bytes hold comes from the stream's header, a WAV header's byte rate or the bit rate of the first
// MPEG audio (layer III) frame after any ID3v2 tag; a stream with neither is timed at a nominal
// 128 kbit/s. The duration is the stream's length at that rate, unknown (-1) until the length is
// known (from the DataSource, or at the end of loading).
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

import java.io.IOException;

public final class ExtractorSampleSource implements SampleSource {

    private static final int[] MPEG1_L3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_L3_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * Streams that are neither WAV nor MPEG audio are timed at this rate in this stub, where
     * ExoPlayer fails them with UnrecognizedInputFormatException.
     */
    private static final double NOMINAL_BYTES_PER_MS = 128 / 8.0;

    private final Uri uri;
    private final DataSource dataSource;
    private final Allocator allocator;
    private final int requestedBufferSize;
    private volatile Thread loader;
    private volatile boolean prepared;
    private volatile boolean finished;
    private volatile IOException error;
    private volatile long length = -1;
    private volatile long loaded;
    private volatile long headerBytes;
    private volatile double bytesPerMs = NOMINAL_BYTES_PER_MS;
    private volatile long playbackPositionMs;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.requestedBufferSize = requestedBufferSize;
    }

    @Override
    public void prepare(final Runnable onChange) {
        release();
        prepared = finished = false;
        error = null;
        length = -1;
        loaded = 0;
        final Thread thread = new Thread(() -> load(onChange), "ExtractorSampleSource");
        loader = thread;
        thread.start();
    }

    private void load(Runnable onChange) {
        Thread self = Thread.currentThread();
        long lastReport = 0;
        try {
            length = dataSource.open(uri);
            byte[] segment = allocator.allocate();
            int n = 0;
            for (int r; n < segment.length && (r = dataSource.read(segment, n, segment.length - n)) != -1; ) n += r;
            readHeader(segment, n);
            loaded = n;
            prepared = true;
            onChange.run();
            while (loader == self && n > 0) {
                if (loaded - bytesAt(playbackPositionMs) >= requestedBufferSize) {
                    Thread.sleep(50);
                    continue;
                }
                n = dataSource.read(segment, 0, segment.length);
                if (n > 0) loaded += n;
                if (System.nanoTime() - lastReport >= 100_000_000L) {
                    lastReport = System.nanoTime();
                    onChange.run();
                }
            }
            if (loader == self) {
                if (length == -1) length = loaded;
                finished = true;
            }
        } catch (IOException e) {
            if (loader == self) error = e;
        } catch (InterruptedException e) {
            return;
        } finally {
            try {
                dataSource.close();
            } catch (IOException ignored) {
            }
        }
        if (loader == self) onChange.run();
    }

    /** Finds where the audio starts and how many bytes make a millisecond. */
    private void readHeader(byte[] b, int n) {
        if (n >= 12 && tag(b, 0, "RIFF") && tag(b, 8, "WAVE")) {
            for (int pos = 12, size; pos + 8 <= n && (size = le32(b, pos + 4)) >= 0; pos += 8 + size + (size & 1)) {
                if (tag(b, pos, "fmt ") && pos + 20 <= n && le32(b, pos + 16) > 0) bytesPerMs = le32(b, pos + 16) / 1000.0;
                if (tag(b, pos, "data")) {
                    headerBytes = pos + 8;
                    return;
                }
            }
            return;
        }
        int pos = 0;
        if (n >= 10 && tag(b, 0, "ID3")) {
            pos = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        }
        for (; pos + 3 <= n; pos++) {
            int b1 = b[pos + 1] & 0xff;
            if ((b[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || ((b1 >> 1) & 3) != 1) continue;
            int index = (b[pos + 2] & 0xff) >> 4;
            if (index == 0 || index == 15) continue;
            // Only the first frame's bit rate sets the timing here, while ExoPlayer's MP3
            // extractor reads a Xing or VBRI header when the file has one.
            int kbps = ((b1 >> 3) & 3) == 3 ? MPEG1_L3_KBPS[index] : MPEG2_L3_KBPS[index];
            bytesPerMs = kbps / 8.0;
            headerBytes = pos;
            return;
        }
    }

    private static boolean tag(byte[] b, int pos, String tag) {
        for (int i = 0; i < tag.length(); i++) if (b[pos + i] != tag.charAt(i)) return false;
        return true;
    }

    private static int le32(byte[] b, int pos) {
        return (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
    }

    private long bytesAt(long ms) {
        return headerBytes + (long) (ms * bytesPerMs);
    }

    private long msAt(long bytes) {
        return (long) (Math.max(0, bytes - headerBytes) / bytesPerMs);
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public long getDurationMs() {
        return prepared && length != -1 ? msAt(length) : -1;
    }

    @Override
    public long getBufferedPositionMs() {
        return msAt(loaded);
    }

    @Override
    public boolean isLoadFinished() {
        return finished;
    }

    @Override
    public IOException getError() {
        return error;
    }

    @Override
    public void setPlaybackPositionMs(long positionMs) {
        playbackPositionMs = positionMs;
    }

    @Override
    public void release() {
        Thread thread = loader;
        loader = null;
        if (thread != null) thread.interrupt();
    }
}
