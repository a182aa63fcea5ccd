/*
 * Lists mixed playlists as a header row plus one row per playlist, slides a colored bar into the
 * selected row and out of the previously selected one, and lets each row ask the player service to
 * exclude its playlist. setData(List) supplies the rows, and setData(GenericPlaylist) supplies the
 * selection, which becomes an index that arms the animations. Both indices and both animation
 * states live on the adapter and are shared by every row holder. The holders' animation listeners
 * move each state from TO_BE_STARTED to RUNNING to DONE.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.utils.extensions.ContextExtensionKt;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.jukebot.interfaces.PlaylistInfoAdapter;
import fm.superplayer.jukebot.old.jukebot.player.PlayerService;
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils;
import fm.superplayer.jukebot.old.jukebot.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MixedPlaylistsAdapter extends BasePlaylistInfoAdapter implements PlaylistInfoAdapter {
   private List<GenericPlaylist> data;

   private enum AnimationStatus {
      TO_BE_STARTED, RUNNING, DONE
   }

   /**
    * Holds the same activity as the base class field, and the row holders read this one for the
    * theme color.
    */
   private Context context;
   /**
    * Index into data, not an adapter position; it is -1 when nothing is selected or the key was
    * not found.
    */
   private int selectedPlaylistPosition;
   private int oldSelectedPlaylistPosition;
   private AnimationStatus selectionStatus;
   private AnimationStatus deselectionStatus;

   private void resetAnimationParameters() {
      selectedPlaylistPosition = -1;
      oldSelectedPlaylistPosition = -1;
      selectionStatus = deselectionStatus = AnimationStatus.DONE;
   }

   public MixedPlaylistsAdapter(Activity context) {
      super(context);
      this.context = context;
      resetAnimationParameters();
   }

   @Override
   public int getItemViewType(int position) {
      if (position == 0)
         return 0;

      // Example: with selectedPlaylistPosition 2 and the slide-in not yet DONE, position 3 gets
      // type 2, and it returns to type 1 once the listener sets DONE. onCreateViewHolder builds
      // the same holder for types 1, 2 and 3.
      int playlistPosition = position - 1;
      if (playlistPosition == selectedPlaylistPosition && selectionStatus != AnimationStatus.DONE)
         return 2;
      else if (playlistPosition == oldSelectedPlaylistPosition && deselectionStatus != AnimationStatus.DONE)
         return 3;
      else
         return 1;
   }

   @Override
   public int getItemCount() {
      // An unset or empty list shows nothing, not even the header; otherwise 3 playlists, for
      // example, give 4 items.
      if (data == null || data.size() == 0)
         return 0;

      return data.size() + 1;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == 0) {
         return new HeaderViewHolder(mInflater.inflate(R.layout.list_item_now_playing_header, parent, false));
      }
      return new PlaylistViewHolder(mInflater.inflate(R.layout.list_item_playlist_mixed_playlist, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof HeaderViewHolder) {
         ((HeaderViewHolder) holder).onBind(R.string.mixed_playlists);
      } else if (holder instanceof PlaylistViewHolder) {
         int playlistPosition = position - 1;
         GenericPlaylist playlist = data.get(playlistPosition);
         boolean selected = playlistPosition == selectedPlaylistPosition;
         boolean oldSelected = playlistPosition == oldSelectedPlaylistPosition;
         // A count of 2 means the header plus exactly one playlist, and that row then hides its
         // exclude control.
         boolean singlePlaylist = getItemCount() == 2;
         ((PlaylistViewHolder) holder).onBind(playlist, selected, oldSelected, singlePlaylist);
      }
   }

   protected class PlaylistViewHolder extends RecyclerView.ViewHolder {
      protected TextView playlistName;
      View colorShapeView;
      IconTextView excludeButton;
      FrameLayout closeContainer;
      private View baseView;
      private GradientDrawable colorShape;
      private GradientDrawable backgroundShape;
      int defaultTextColor;
      int defaultButtonColor;
      float cornerRadius;
      protected float strokeWidth;

      public PlaylistViewHolder(View itemView) {
         super(itemView);
         colorShapeView = itemView.findViewById(R.id.selected_color_shape_view);
         playlistName = (TextView) itemView.findViewById(R.id.playlist_name);
         excludeButton = (IconTextView) itemView.findViewById(R.id.exclude_playlist_button);
         closeContainer = (FrameLayout) itemView.findViewById(R.id.close_container);

         Context context = itemView.getContext();
         int white = ContextCompat.getColor(context, R.color.gray_6);
         defaultTextColor = ContextCompat.getColor(context, R.color.gray_5);
         defaultButtonColor = ContextCompat.getColor(context, R.color.gray_11);

         Resources resources = context.getResources();
         cornerRadius = resources.getDimension(R.dimen.corner_radius_2x);
         strokeWidth = resources.getDimension(R.dimen.mixed_playlist_stroke_width);

         baseView = itemView;
         backgroundShape = new GradientDrawable();
         backgroundShape.setCornerRadius(cornerRadius);
         colorShape = new GradientDrawable();
         colorShape.setCornerRadius(cornerRadius);
      }

      private void setupPlaylistName(String name, boolean playlistSelected) {
         playlistName.setText(name);

         if (playlistSelected) {
            playlistName.setTextColor(Color.WHITE);
         } else {
            playlistName.setTextColor(defaultTextColor);
         }
      }

      @SuppressLint("NewApi")
      private void setBackground(View v, Drawable drawable) {
         if (AndroidAPIUtils.isPosOrEqualJellyBean()) {
            v.setBackground(drawable);
         } else {
            //noinspection deprecation
            v.setBackgroundDrawable(drawable);
         }
      }

      private void setupPlaylistColor() {
         // Reads colorPrimary from the theme on every bind and reuses this holder's two drawables.
         // The stroke width is truncated to whole pixels, so 2.5 becomes 2.
         int color = ContextExtensionKt.getThemeAttr(context, R.attr.colorPrimary);
         backgroundShape.setStroke(((int) strokeWidth), color);
         setBackground(baseView, backgroundShape);
         colorShape.setColor(color);
         setBackground(colorShapeView, colorShape);
      }

      private void startSelectionAnimation() {
         // Scales the bar horizontally from 0 to full width over 500 ms while the vertical scale
         // stays at 1. With the default pivot at the view's top-left, the bar grows from the left
         // edge, and fill-after keeps it at full width once the animation ends.
         ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1);
         animation.setDuration(500);
         animation.setFillAfter(true);
         animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
               selectionStatus = AnimationStatus.RUNNING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
               // DONE drops the row back to type 1, and later binds then set full width directly
               // instead of animating.
               selectionStatus = AnimationStatus.DONE;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
         });
         colorShapeView.startAnimation(animation);
      }

      private void startDeselectionAnimation() {
         ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 1);
         animation.setDuration(500);
         animation.setFillAfter(true);
         animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
               deselectionStatus = AnimationStatus.RUNNING;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
               deselectionStatus = AnimationStatus.DONE;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
         });
         colorShapeView.startAnimation(animation);
      }

      private void setupAnimation(boolean playlistSelected, boolean oldPlaylistSelected) {
         // A selected row animates in when armed, snaps to full width when done, and is left alone
         // while running. Any other row animates out only if it is the old selection and the
         // slide-out is armed; otherwise it snaps to 0, unless some slide-out is running.
         if (playlistSelected) {
            if (selectionStatus == AnimationStatus.TO_BE_STARTED) {
               startSelectionAnimation();
            } else if (selectionStatus == AnimationStatus.DONE) {
               colorShapeView.setScaleX(1);
            }
         } else {
            if (deselectionStatus == AnimationStatus.TO_BE_STARTED && oldPlaylistSelected) {
               startDeselectionAnimation();
            } else if (deselectionStatus != AnimationStatus.RUNNING) {
               colorShapeView.setScaleX(0);
            }
         }
      }

      private void setupExcludeButton(GenericPlaylist playlist, boolean playlistSelected, boolean singlePlaylist) {
         // With one playlist, both the icon and its container are hidden, so nothing can be tapped
         // to exclude it.
         if (singlePlaylist) {
            excludeButton.setVisibility(View.GONE);
            closeContainer.setVisibility(View.GONE);
         } else {
            // The click target is the container around the icon, not the icon itself. Each bind
            // installs a new listener, so a recycled row excludes the playlist it now shows.
            closeContainer.setOnClickListener(new ExcludePlaylistListener(playlist));
            if (playlistSelected) {
               excludeButton.setTextColor(Color.WHITE);
            } else {
               excludeButton.setTextColor(defaultButtonColor);
            }
            excludeButton.setVisibility(View.VISIBLE);
            closeContainer.setVisibility(View.VISIBLE);
         }
      }

      public void onBind(GenericPlaylist playlist, boolean playlistSelected, boolean oldPlaylistSelected, boolean singlePlaylist) {
         setupPlaylistName(playlist.getName(), playlistSelected);
         setupPlaylistColor();
         setupAnimation(playlistSelected, oldPlaylistSelected);
         setupExcludeButton(playlist, playlistSelected, singlePlaylist);
      }
   }

   /**
    * Changes nothing locally: it only sends PlayerService an UPDATE_TRACKS intent carrying the
    * playlist. The list here changes only when setData(List) is called again.
    */
   private class ExcludePlaylistListener implements View.OnClickListener {
      private GenericPlaylist playlist;

      ExcludePlaylistListener(GenericPlaylist playlist) {
         this.playlist = playlist;
      }

      @Override
      public void onClick(View v) {
         Intent i = new Intent(context, PlayerService.class);
         i.setAction("fm.superplayer.jukebot.old.jukebot.player.UPDATE_TRACKS");
         i.putExtra("ARG_PLAYLIST", playlist);
         v.getContext().startService(i);
      }
   }

   /**
    * Refills the list in place, with null counting as empty. The selected index is kept as it is,
    * and if it is not -1, only the slide-in is re-armed; for example, index 2 slides in on
    * whatever playlist now sits at index 2.
    */
   public void setData(List<GenericPlaylist> playlistItems) {
      if (data == null) {
         data = new ArrayList<>();
      } else {
         data.clear();
      }

      if (playlistItems != null)
         data.addAll(playlistItems);

      animateMixedPlaylists(-1, selectedPlaylistPosition);

      notifyDataSetChanged();
   }

   private void setSelectedPlaylist(String playlistKey) {
      if (playlistKey != null) {
         // Example: selected was 1 and the key is found at 3, so old becomes 1 and selected
         // becomes 3. Position 4 then slides in as type 2 and position 2 slides out as type 3. A
         // key that is not found sets selected to -1.
         oldSelectedPlaylistPosition = selectedPlaylistPosition;
         selectedPlaylistPosition = getPlaylistPosition(playlistKey);

         animateMixedPlaylists(oldSelectedPlaylistPosition, selectedPlaylistPosition);
      }
   }

   private int getPlaylistPosition(String playlistKey) {
      // Linear scan that matches the key against either getKey or getId, skips null entries, and
      // returns the first match. data must already be non-null, which means setData(List) has run.
      for (int i = 0; i < data.size(); i++) {
         GenericPlaylist playlist = data.get(i);
         if (playlist != null && (playlistKey.equals(playlist.getKey()) || playlistKey.equals(playlist.getId())))
            return i;
      }

      return -1;
   }

   private void animateMixedPlaylists(int oldPosition, int newPosition) {
      // The same index means there is nothing to animate. With no previous selection (-1), only
      // the slide-in is armed.
      if (oldPosition != newPosition) {
         selectionStatus = AnimationStatus.TO_BE_STARTED;
         deselectionStatus = (oldPosition != -1) ? AnimationStatus.TO_BE_STARTED : AnimationStatus.DONE;
         notifyDataSetChanged();
      }
   }

   @Override
   public void onSubscribable(CompositeSubscription compositeSubscription) {
      //noop
   }

   /**
    * Entry point for selection from the PlaylistInfoAdapter interface. Artist stations pass their
    * key and other playlists their id, though getPlaylistPosition accepts either field for both.
    */
   @Override
   public void setData(GenericPlaylist playlist) {
      if (playlist.isArtistStation())
         setSelectedPlaylist(playlist.getKey());
      else
         setSelectedPlaylist(playlist.getId());
   }
}
