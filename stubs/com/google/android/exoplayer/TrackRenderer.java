// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.TrackRenderer): a renderer the player
// drives, over the sample source it renders from.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    abstract SampleSource getSource();
}
