/*
 * Dialog that asks the user to rate a playlist and may then offer to rate the app. Dependencies
 * are injected on attach, and the playlist name and id come from arguments. A rating change is
 * debounced: after a pause, the handler posts a measurement event, stores the rating and either
 * swaps to the rate-app layout or dismisses. Every dismissal path ends in onDismiss, which reports
 * the close to the manager.
 */
package fm.superplayer.jukebot.old.communication.rating;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.injection.FragmentComponent;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.old.communication.rating.event.RatePlaylistMeasurementEvent;
import fm.superplayer.jukebot.old.jukebot.utils.AnimUtils;
import fm.superplayer.jukebot.old.jukebot.utils.RedirectUtils;

import org.greenrobot.eventbus.EventBus;

public class RatingPlaylistFragment extends DialogFragment {

    /**
     * Null until onAttach runs injection, so they can only be used from onCreate onward.
     */
    @Inject RatingPlaylistManager ratingPlaylistManager;
    @Inject CommunicationRole communicationRole;

    // the fragment initialization parameters
    private static final String ARG_P_NAME = "ARG_P_NAME";
    private static final String ARG_P_ID = "ARG_P_ID";

    /**
     * Both stay null when no arguments were set; the name is then shown as empty text.
     */
    private String playlistName, playlistID;
    private RatingBar mRating;
    /**
     * Created on the first rating change. The no-argument Handler binds to the looper of the
     * thread that creates it, which here is the UI thread of the listener.
     */
    private Handler ratingHandler;


	/**
	 * Bound in onViewCreated; the two layouts are swapped by the fade animation after a five-star
	 * rating.
	 */
	LinearLayout rateAppLayout, ratePlaylistLayout;
	Button back, buttonRateApp;

    public RatingPlaylistFragment() {
        // Required empty public constructor
    }

    public static RatingPlaylistFragment newInstance(String pName, String pID) {
        RatingPlaylistFragment fragment = new RatingPlaylistFragment();
        Bundle args = new Bundle();
        args.putString(ARG_P_NAME, pName);
        args.putString(ARG_P_ID, pID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext();
    }

    /**
     * Runs from both attach overloads, before onCreate, so the injected fields are ready for every
     * later callback.
     */
    private void onAttachContext() {
        FragmentComponent.Companion.init(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playlistName = getArguments().getString(ARG_P_NAME);
            playlistID = getArguments().getString(ARG_P_ID);
        }

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogBlock);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		rateAppLayout = (LinearLayout) view.findViewById(R.id.rate_app_layout);
		ratePlaylistLayout = (LinearLayout) view.findViewById(R.id.rate_playlist_layout);
		back= (Button) view.findViewById(R.id.button_back);
		buttonRateApp = (Button)view.findViewById(R.id.buttonRateApp);
        // Forces the inflated root to fill the dialog window.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) view.findViewById(R.id.playlist_name)).setText(playlistName);
        mRating = (RatingBar)view.findViewById(R.id.my_rating_bar);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		buttonRateApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rateAppClick();
			}
		});

		mRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(final RatingBar ratingBar, final float rating, boolean fromUser) {

                // Each rating change replaces any pending run and posts a new one 800 ms later. The
                // activity check skips the work if the fragment was detached in the meantime.
                if (ratingHandler == null) {
                    ratingHandler = new Handler();
                }
                ratingHandler.removeCallbacksAndMessages(null);
                // For example, ratings of 3 at 0 ms and 5 at 500 ms give one run at 1300 ms that
                // uses 5.
                ratingHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }

						// Disable the ratingbar so that it cant be interacted with
                        mRating.setEnabled(false);
                        // The event carries the debounced rating along with the id and name read
                        // from the arguments.
                        EventBus.getDefault().post(new RatePlaylistMeasurementEvent(playlistID, playlistName, rating));

						// Store rate
						ratingPlaylistManager.onRating(playlistID);

						// Offer to rate the app
						if(communicationRole.shouldAskForRating() && rating == 5){
							// The dialog stays open here; the rate-app layout fades in and its
							// buttons decide the next step.
							AnimUtils.setFadeOutFadeInAnimation(ratePlaylistLayout,rateAppLayout);

						} else {
							dismiss();
						}
                    }
                }, 800);

			}
		});

        view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
	/**
	 * Records that the review popup was shown, opens the store for the current activity, then
	 * closes the dialog.
	 */
	private void rateAppClick() {
		communicationRole.setShownReviewPopup(true);
		RedirectUtils.INSTANCE.openPlayStore(getActivity());
		dismiss();
	}

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ratingPlaylistManager.onCloseRatePopup(playlistID);
    }
}
