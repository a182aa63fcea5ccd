// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.MediaCodecSelector): which decoder a
// renderer would use. This stand-in decodes nothing, so DEFAULT only names the platform's choice.
package com.google.android.exoplayer;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
