/*
 * Shows a full-screen, frameless dialog built from fragment_not_canceled_ios with two buttons.
 * goProfile only closes the dialog. unsubscribeBy closes it, tells the host activity through
 * OnCancellationSuccessCallback, then starts whatever app handles ACTION_VIEW for a web address.
 * The callback is the host activity itself, taken in onAttach and dropped in onDetach, so the
 * dialog can only be attached to an activity that implements that interface.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.old.cancellationFlow.CanceledBlockFragment;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link NotCanceledIOSBlockFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotCanceledIOSBlockFragment extends DialogFragment {

    /**
     * Non-null only between onAttach and onDetach; the unsubscribeBy click handler calls it.
     */
    private CanceledBlockFragment.OnCancellationSuccessCallback callback;

    public NotCanceledIOSBlockFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment NotCanceledIOSBlockFragment.
     */
    public static NotCanceledIOSBlockFragment newInstance() {
        NotCanceledIOSBlockFragment fragment = new NotCanceledIOSBlockFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog's own frame, so its look comes from the given style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogOfflineBlockNoTransparence);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_canceled_ios, container, false);

        // Forcing MATCH_PARENT on both axes makes the content fill the whole dialog instead of
        // wrapping its children.
        view.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        view.findViewById(R.id.goProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.unsubscribeBy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes and the host is notified before the viewer activity starts, so
                // the host learns of the choice before leaving the app.
                dismiss();
                callback.onOkButtonClick();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.apple.com/kb/HT4098?viewlocale=pt_BR"));
                startActivity(i);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement the interface, the cast fails and is rethrown with a
            // message naming the interface, so attaching to any other activity stops here.
            callback = (CanceledBlockFragment.OnCancellationSuccessCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity should implement OnCancellationSuccessCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
