/*
 * Shows a full-screen dialog after a subscription cancellation, with texts picked from two flags.
 * newInstance puts the flags into the argument bundle, onCreate reads them back, and onCreateView
 * picks which strings to show and whether the header is visible. The host context must implement
 * the nested callback interface. It is cast on attach and cleared on detach, and only the
 * support_canceled button notifies it.
 */
package fm.superplayer.jukebot.old.cancellationFlow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import fm.superplayer.jukebot.R;

public class CanceledBlockFragment extends DialogFragment {

    private OnCancellationSuccessCallback callback;
	/**
	 * Implemented by the host; onOkButtonClick is called right after the dialog dismisses itself
	 * from the support_canceled button.
	 */
	public interface OnCancellationSuccessCallback {
		void onOkButtonClick();
	}

    private boolean isGoogleWallet;
	private boolean isMozca;

	public CanceledBlockFragment() {

	}

	/**
	 * The flags are stored as arguments rather than fields, so a fragment that the system
	 * recreates through the empty constructor still gets them.
	 */
	public static CanceledBlockFragment newInstance(boolean isGoogleWallet, boolean isMozca) {
		CanceledBlockFragment fragment = new CanceledBlockFragment();
		Bundle args = new Bundle();
        args.putBoolean("IS_GOOGLE_WALLET", isGoogleWallet);
		args.putBoolean("IS_MOZCA", isMozca);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

    /**
     * Both attach overloads run the same cast, so the callback is set whichever one the framework
     * calls; a repeated cast only assigns the same object again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachContext(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext(context);
    }

    /**
     * Rethrows with a clearer message, so attaching to a host that lacks the interface fails at
     * attach time rather than on the button click.
     */
    private void onAttachContext(Context context) {
        try {
            callback = (OnCancellationSuccessCallback) context;
        } catch (ClassCastException e){
            throw new ClassCastException("activity should implement OnCancellationSuccessCallback");
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments both flags stay false, which leads to the default branch in
		// onCreateView.
		if (getArguments() != null) {
			Bundle args = getArguments();
            isGoogleWallet = args.getBoolean("IS_GOOGLE_WALLET", false);
            isMozca = args.getBoolean("IS_MOZCA", false);
        }
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogBlockWhitoutTransparence);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_canceled_banner, container, false);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView triesNumber = (TextView) view.findViewById(R.id.tries_number);
		TextView triesText = (TextView) view.findViewById(R.id.text);
		TextView triesHeaderText = (TextView) view.findViewById(R.id.tries_header);

		// The Google Wallet flag is checked first, so newInstance(true, true) shows the wallet
		// texts with the header visible. With both flags false the layout's own texts stay and
		// only the header is hidden.
		if(isGoogleWallet){
            if(triesNumber != null)triesNumber.setText(getString(R.string.canceled_google_wallet));
            if(triesText != null)triesText.setText(getString(R.string.canceled_google_wallet_text));
            if(triesHeaderText != null)triesHeaderText.setVisibility(View.VISIBLE);
        } else if (isMozca) {
			if(triesNumber != null)triesNumber.setText(getString(R.string.canceled_google_wallet));
			if(triesText != null)triesText.setText(getString(R.string.cancel_message_mozca));
			if(triesHeaderText != null)triesHeaderText.setVisibility(View.GONE);
		} else {
            if(triesHeaderText != null)triesHeaderText.setVisibility(View.GONE);
        }

		view.findViewById(R.id.support_ok).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		view.findViewById(R.id.support_canceled).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
                callback.onOkButtonClick();
			}
		});
		
		return view;
	}

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        callback = null;
    }
}
