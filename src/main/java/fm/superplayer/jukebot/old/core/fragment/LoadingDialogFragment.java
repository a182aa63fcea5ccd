/*
 * Shows a full-screen loading dialog with an optional message, a blocking mode that also shows a
 * wait label, and a frame-by-frame animation. newInstance stores the message and flag in the
 * arguments; onCreate reads them and picks the dialog style; onCreateView inflates the layout and
 * calls fillView to apply them; onActivityCreated starts the animation; changeText later swaps
 * message and mode on the views already shown.
 */
package fm.superplayer.jukebot.old.core.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import fm.superplayer.jukebot.R;

public class LoadingDialogFragment extends DialogFragment {

    private static String ARG_MSG = "ARG_MSG";

    private String mMsg;
    private Boolean mBlock;

    private TextView agulha;
    private TextView wait;
    private ImageView mLoading;

    /**
     * Pass null as msg to hide the message view; b true selects the blocking style and shows the
     * wait label.
     */
    public static LoadingDialogFragment newInstance(String msg, boolean b) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MSG, msg);
        args.putBoolean("ARG_B", b);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMsg = getArguments().getString(ARG_MSG);
            mBlock = getArguments().getBoolean("ARG_B");
        }

        // The style is chosen here, before the dialog is built, so a blocking dialog gets
        // DialogLoadingBlock from the start.
        if (mBlock) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogLoadingBlock);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogLoading);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_loading_block, container, false);
        agulha = (TextView) view.findViewById(R.id.agulha);
        wait = (TextView) view.findViewById(R.id.wait);
        mLoading = view.findViewById(R.id.loading_block);
        fillView();

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    /**
     * Needs the views found in onCreateView and reads mMsg and mBlock, so it must run after both
     * are set.
     */
    public void fillView() {

        if (mMsg != null) {
            agulha.setText(mMsg);
        } else {
            agulha.setVisibility(View.GONE);
        }

        if (mBlock) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogLoadingBlock);
            wait.setVisibility(View.VISIBLE);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogLoading);
            wait.setVisibility(View.GONE);
        }

        // Clears any foreground bitmap so the animation list set as background is what shows;
        // onActivityCreated casts this background to AnimationDrawable.
        mLoading.setImageBitmap(null);
        mLoading.setBackgroundResource(R.drawable.animation_list_loading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetch the AnimationDrawable
        final AnimationDrawable mailAnimation = (AnimationDrawable) mLoading.getBackground();
        // Post a Runnable which starts the animation.
        mLoading.post(new Runnable() {
            public void run() {
                // Starting inside the posted run defers it until the view's message queue runs,
                // after the view is attached, where an AnimationDrawable can start.
                if (mailAnimation != null) mailAnimation.start();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing until onCreateView has set the views; otherwise replaces message and flag and
     * redraws, e.g. changeText(null, false) hides both the message and the wait label.
     */
    public void changeText(String text, boolean b) {
        if (agulha == null) return;
        mMsg = text;
        mBlock = b;
        fillView();
    }
}
