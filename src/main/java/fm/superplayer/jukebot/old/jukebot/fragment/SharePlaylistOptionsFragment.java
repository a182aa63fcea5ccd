/*
 * Shows a frameless dialog that offers to share a playlist, or the current track, through
 * Facebook, Twitter or WhatsApp. In onCreate it reads the share data from its arguments and checks
 * which of those apps can receive plain-text sends. The view then shows and wires only the
 * matching buttons. Facebook shares go through the Facebook SDK share dialog, while Twitter and
 * WhatsApp reuse one ACTION_SEND intent aimed at a fixed package. Each share posts a
 * SharePlaylistEvent on the default EventBus and closes the dialog.
 */
package fm.superplayer.jukebot.old.jukebot.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.injection.FragmentComponent;
import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils;
import fm.superplayer.jukebot.old.metrics.events.appEvents.SharePlaylistEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SharePlaylistOptionsFragment extends DialogFragment {

    /**
     * The fully qualified class name, which can serve as the fragment transaction tag.
     */
    public static final String TAG = SharePlaylistOptionsFragment.class.getName();

    private String playlistName;
    private String playlistLink;
    private String imageUrl;
    private String playlistTrack;
    private String artistName;
    /**
     * True only when both the track and the artist arguments are non-null. It is passed to
     * ShareUtils.getShareText to pick the wording.
     */
    private boolean isNowPlayingScreen;

    /**
     * These flags stay false unless onCreate finds a matching package, so with no arguments no app
     * button is ever enabled.
     */
    private boolean hasFacebookApp;
    private boolean hasWhatsApp;
    private boolean hasTwitterApp;
    private Intent shareIntent;

    @Inject
    protected ShareUtils shareUtils;

    protected Button buttonShareFacebook;

    protected Button buttonShareTwitter;

    protected Button buttonShareWhatsApp;

    /**
     * Puts the five values into the argument bundle under fixed keys that onCreate reads back.
     * Pass null for track and artist to get the playlist-only variant.
     */
    public static SharePlaylistOptionsFragment newInstance(String playlistName, String playlistLink, String imageUrl, String playlistTrack, String artistName) {
        SharePlaylistOptionsFragment fragment = new SharePlaylistOptionsFragment();

        Bundle args = new Bundle();
        args.putString("PLAYLIST_NAME", playlistName);
        args.putString("PLAYLIST_LINK", playlistLink);
        args.putString("PLAYLIST_ART", imageUrl);
        args.putString("PLAYLIST_TRACK", playlistTrack);
        args.putString("TRACK_ARTIST", artistName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the frame and uses the black dialog style, set here in onCreate so it applies
        // before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.DialogBlockBlack);

        if (getArguments() != null) {
            playlistName = getArguments().getString("PLAYLIST_NAME");
            playlistLink = getArguments().getString("PLAYLIST_LINK");
            imageUrl = getArguments().getString("PLAYLIST_ART");
            playlistTrack = getArguments().getString("PLAYLIST_TRACK");
            artistName = getArguments().getString("TRACK_ARTIST");

            // Example: track "Song" and artist "Band" give true, while a null artist leaves it
            // false even if a track is given.
            if (artistName != null && playlistTrack != null)
                isNowPlayingScreen = true;

            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // Lists the activities that accept a text/plain ACTION_SEND, and matches each one's
            // lowercased package name by prefix. Each matching entry sets its flag, so duplicates
            // are harmless.
            List<ResolveInfo> listAppsShare =  getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);

            for (ResolveInfo info : listAppsShare) {
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana"))
                    hasFacebookApp = true;
                else if (info.activityInfo.packageName.toLowerCase().startsWith("com.whatsapp"))
                    hasWhatsApp = true;
                else if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter.android"))
                    hasTwitterApp = true;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injects shareUtils when the fragment attaches, which happens before onCreate and before
        // any click handler can use it.
        FragmentComponent.Companion.init(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_playlist_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttonShareTwitter = (Button) view.findViewById(R.id.button_share_twitter);
        buttonShareWhatsApp = (Button) view.findViewById(R.id.button_share_whatsapp);
        buttonShareFacebook = (Button) view.findViewById(R.id.button_share_facebook);

        // Only detected apps get a visible button and a click listener. The other buttons keep
        // whatever visibility the layout gives them.
        if (hasFacebookApp) {
            buttonShareFacebook.setVisibility(View.VISIBLE);
            buttonShareFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFacebookShare();
                }
            });
        }

        if (hasTwitterApp) {
            buttonShareTwitter.setVisibility(View.VISIBLE);
            buttonShareTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTwitterShare();
                }
            });
        }

        if (hasWhatsApp) {
            buttonShareWhatsApp.setVisibility(View.VISIBLE);
            buttonShareWhatsApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickWhatsAppShare();
                }
            });
        }

        // The other button and the background touch area both just close the dialog without
        // sharing.
        view.findViewById(R.id.button_share_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.background_touch_listener).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets the target package on the shared intent, replacing any earlier one, and starts that app
     * directly instead of showing a chooser.
     */
    public void sendIntentWithPackage(String packageName) {
        shareIntent.setPackage(packageName);
        startActivity(shareIntent);
    }

    /**
     * Builds link content from the playlist link, the share text and the title, and shows it with
     * the Facebook SDK ShareDialog instead of the send intent.
     */
    private void onClickFacebookShare() {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(playlistLink))
                .setContentDescription(shareUtils.getShareText(isNowPlayingScreen,"com.facebook.katana",playlistName,playlistTrack,artistName,playlistLink))
                .setContentTitle(playlistName);

        // The image is optional: with no art URL the link content is built without one.
        if (imageUrl != null)
            builder.setImageUrl(Uri.parse(imageUrl));

        ShareLinkContent linkContent = builder.build();
        ShareDialog.show(getActivity(), linkContent);

        EventBus.getDefault().post(new SharePlaylistEvent(playlistName, SharePlaylistEvent.App.FACEBOOK));

        dismiss();
    }

    /**
     * Overwrites EXTRA_TEXT on the shared intent, so each click carries only this app's text. The
     * dialog is dismissed before the activity is started.
     */
    private void onClickTwitterShare() {
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUtils.getShareText(isNowPlayingScreen, "com.twitter.android", playlistName,  playlistTrack, artistName, playlistLink));
        EventBus.getDefault().post(new SharePlaylistEvent(playlistName, SharePlaylistEvent.App.TWITTER));

        dismiss();
        sendIntentWithPackage("com.twitter.android");
    }

    /**
     * Same flow as the Twitter share, but with the WhatsApp package for both the share text and
     * the intent target.
     */
    private void onClickWhatsAppShare() {
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUtils.getShareText(isNowPlayingScreen, "com.whatsapp", playlistName, playlistTrack, artistName, playlistLink));
        EventBus.getDefault().post(new SharePlaylistEvent(playlistName, SharePlaylistEvent.App.WHATSAPP));

        dismiss();
        sendIntentWithPackage("com.whatsapp");
    }
}
