/*
 * Base for the playlist-info list adapters: it fetches a layout inflater from the given activity
 * once and offers a header row holder that shows a string resource.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import fm.superplayer.jukebot.R;

abstract class BasePlaylistInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   protected final LayoutInflater mInflater;
   protected Context context;

   public BasePlaylistInfoAdapter(Activity context) {
      this.context = context;
      // Subclasses inflate every row through this inflater.
      this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   public class HeaderViewHolder extends RecyclerView.ViewHolder {
      protected TextView text;

      public HeaderViewHolder(View itemView) {
         super(itemView);
         text = (TextView) itemView.findViewById(R.id.text);
      }

      /**
       * Takes a string resource id rather than text, and setText resolves it through the view's
       * resources.
       */
      public void onBind(@StringRes int title) {
         text.setText(title);
      }
   }
}
