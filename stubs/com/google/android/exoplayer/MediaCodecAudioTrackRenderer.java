// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.MediaCodecAudioTrackRenderer): the
// audio renderer. It plays its source's timeline through the player and keeps the volume it is
// sent (MSG_SET_VOLUME); no sound is decoded or output.
package com.google.android.exoplayer;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    public static final int MSG_SET_VOLUME = 1;

    private final SampleSource source;
    private float volume = 1f;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        this.source = source;
    }

    @Override
    SampleSource getSource() {
        return source;
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == MSG_SET_VOLUME) volume = (Float) message;
    }
}
