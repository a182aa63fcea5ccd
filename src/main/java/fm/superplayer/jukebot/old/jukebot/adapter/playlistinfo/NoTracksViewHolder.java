/*
 * Holds a single text row whose message is set from a string resource.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import fm.superplayer.jukebot.R;

public class NoTracksViewHolder extends RecyclerView.ViewHolder {
    TextView text;

    /**
     * Package-private, so only classes in this package can create this holder.
     */
    NoTracksViewHolder(View itemView){
        super(itemView);
        this.text = (TextView) itemView.findViewById(R.id.text);
    }

    public void onBind(@StringRes int resId){
        text.setText(resId);
    }
}
