/*
 * Loads a track's cover as a Bitmap through the Fresco image pipeline and reports the result
 * through the two-method Callback. load first rejects tracks with no art, and covers not yet
 * downloaded when offline. It then builds a high-priority request for the URI from
 * PlaylistFileHelper and subscribes a bitmap subscriber that maps the pipeline's result onto the
 * callback on the UI thread.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import fm.superplayer.jukebot.current.utils.LoggerKt;
import fm.superplayer.jukebot.current.utils.PlaylistFileHelper;
import fm.superplayer.jukebot.old.core.model.Track;

public class TrackBitmapLoader {

    public interface Callback {
        void onLoad(Bitmap icon);

        void onError();
    }

    private final Context context;

    public TrackBitmapLoader(Context context) {
        this.context = context;
    }

    public void load(final Track track, boolean connected, final Callback callback) {
        PlaylistFileHelper playlistFileHelper = PlaylistFileHelper.Companion.newInstance(context);
        // && binds tighter than ||, so the third test applies only when connected is false. It
        // then fails if the cover has not been downloaded yet.
        if (track == null || track.getArt() == null || !connected && !playlistFileHelper.isTrackCoverDownloaded(track)) {
            LoggerKt.logD("track art is null");
            // This error is reported synchronously, before load returns.
            callback.onError();

        } else {
            LoggerKt.logD("track art " + track.getArt());
            final DataSource<CloseableReference<CloseableImage>> dataSource = buildDataSource(playlistFileHelper.trackCoverUri(track));
            try {
                // UiThreadImmediateExecutorService runs callbacks at once when already on the UI
                // thread and posts them to it otherwise, so the subscriber's methods run on the
                // main thread.
                dataSource.subscribe(buildSubscriber(callback), UiThreadImmediateExecutorService.getInstance());
            } catch (Exception e) {
                // A failure while subscribing is turned into onError instead of propagating.
                callback.onError();
            }
        }
    }

    private BaseDataSubscriber<CloseableReference<CloseableImage>> buildSubscriber(final Callback callback) {
        return new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap is reported as an error, so onLoad never receives null.
                if (bitmap == null) {
                    callback.onError();
                    return;
                }

                // The subscriber releases the image reference after this method returns, so a
                // callback that keeps the bitmap should copy it.
                callback.onLoad(bitmap);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onError();
            }
        };
    }

    private DataSource<CloseableReference<CloseableImage>> buildDataSource(Uri artUri) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(artUri);
        // FULL_FETCH lets the pipeline fetch from the source when no cache level holds the image.
        requestBuilder
                .setProgressiveRenderingEnabled(true)
                .setRequestPriority(Priority.HIGH)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        ImageRequest imageRequest = requestBuilder.build();
        // The context is passed as Fresco's caller context for this request.
        return imagePipeline.fetchDecodedImage(imageRequest, context);
    }

}
