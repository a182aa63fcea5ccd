/*
 * Shows several child adapters as one list, optionally preceded by one padding row when
 * mPaddingHeight is positive. A merged position is mapped to a child by walking the children in
 * order with a running offset. View types are encoded as child index times 1000 plus the child's
 * type, plus one when padding is on, and onCreateViewHolder decodes them. One ChildAdapterObserver
 * per child turns that child's change events into merged positions from cached counts. Attach and
 * detach hooks start and stop presenters and download-progress subscriptions for holders that
 * support them.
 */
package fm.superplayer.jukebot.old.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.presentation.mvp.MvpViewHolder;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDownloadUpdater;
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * An adapter class that allows an arbitrary number of recycler adapters to be merged into a single
 * recycler adapter.
 */
public class MergeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    
    public interface ScrollCallback {
        void scrollToTop();
    }
    /**
     * Holds the download-progress subscriptions started on attach; removing an entry on detach
     * also unsubscribes it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private List<RecyclerView.Adapter<RecyclerView.ViewHolder>> mAdapterList;  
    /**
     * Last known item count per child, index-aligned with mAdapterList; observers sum earlier
     * entries to find a child's offset, so it must be refreshed after each child change.
     */
    private List<Integer> mAdapterCount;    
    private List<ChildAdapterObserver> mObserverList;
    protected final LayoutInflater mInflater;
    /**
     * When positive, a padding row of this height sits at position 0, and every other position and
     * view type shifts by one.
     */
    private int mPaddingHeight = 0;
    private ScrollCallback scrollCallback;

    public MergeRecyclerAdapter( Context context, ScrollCallback scrollCallback) {
        mInflater = LayoutInflater.from(context);
        this.scrollCallback = scrollCallback;
        mAdapterList = new ArrayList<RecyclerView.Adapter<RecyclerView.ViewHolder>>();
        mAdapterCount = new ArrayList<Integer>();
        mObserverList = new ArrayList<ChildAdapterObserver>();
    }

    public MergeRecyclerAdapter(Context context){
        this(context , null);
    }

    /**
     * The observer keeps the index the child gets here, and the count is cached now so offsets of
     * later children start out correct.
     */
    public void addAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adt ) {
        int currentCount = mAdapterList.size();
        mAdapterList.add(adt);
        mAdapterCount.add(adt.getItemCount());
        ChildAdapterObserver observer = new ChildAdapterObserver(currentCount);
        mObserverList.add(observer);
        adt.registerAdapterDataObserver(observer);
    }

    interface AdapterCallback<T> {
        T onAdapterFound(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position);
        T getDefaultValue();
    }

    /**
     * Uses live child counts. Example with padding and child sizes 3 and 2: position 0 gives the
     * default, 2 maps to child 0 local 1, 4 maps to child 1 local 0, and 6 is past the end and
     * gives the default.
     */
    private <T> T getAdapterInfoForPosition(int position, AdapterCallback<T> callback) {
        int offset = mPaddingHeight > 0 ? 1 : 0;
        if(position < offset){
            return callback.getDefaultValue();
        }

        for( RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : mAdapterList) {
            int currentCount = adapter.getItemCount();
            int positionTo = offset + currentCount;
            if ((position >= offset) && (position < positionTo)) {
                return callback.onAdapterFound(adapter, position - offset);
            }
            offset = positionTo;
        }
        return callback.getDefaultValue();
    }

    private class PaddingViewHolder extends RecyclerView.ViewHolder{

        private View view;

        PaddingViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void onBind(int height){
            view.getLayoutParams().height = height;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = 0;
        // Type 0 is reserved for the padding row, so child types are shifted down by one before
        // decoding.
        if(mPaddingHeight > 0){
            if(viewType == 0){
                return new PaddingViewHolder(mInflater.inflate(R.layout.padding, parent, false));
            }
            viewType--;
        }
        // each child adapter's view types are shifted by 1000 times its index
        while(viewType >= 1000){
            viewType = viewType - 1000;
            index = index + 1;
        }
        return mAdapterList.get(index).onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The padding row belongs to no child, so it is bound here with the current height.
        if(holder instanceof PaddingViewHolder){
            ((PaddingViewHolder) holder).onBind(mPaddingHeight);
            return;
        }

        // Positions outside every child bind nothing.
        getAdapterInfoForPosition( position, new AdapterCallback< Void>() {
            
            @Override
            public Void onAdapterFound( RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position ) {
                adapter.onBindViewHolder(holder, position);
                return null;
            }

            @Override
            public Void getDefaultValue() {
                return null;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return getAdapterInfoForPosition(position, new AdapterCallback<Integer>() {
            @Override
            public Integer onAdapterFound( RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position ) {
                // Example with padding: child index 1 reporting type 5 gives 1006, which
                // onCreateViewHolder reduces to 1005 and then to child 1, type 5.
                return mAdapterList.indexOf(adapter) * 1000 + adapter.getItemViewType(position) + (mPaddingHeight > 0? 1:0);
            }

            @Override
            public Integer getDefaultValue() {
                // Returned for the padding row and for unmatched positions; without padding, type
                // 0 decodes to child 0, type 0.
                return 0;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sums live child counts, not the cached mAdapterCount.
        int totalCount = (mPaddingHeight > 0) ? 1 : 0;
        for( RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : mAdapterList) {
            totalCount = totalCount + adapter.getItemCount();
        }
        return totalCount;
    } 

    private class ChildAdapterObserver extends RecyclerView.AdapterDataObserver {
        private int position = 0;
        
        ChildAdapterObserver(int pos) {
            position = pos;         
        }
        
        private void updateCount() {
            mAdapterCount.set(position, mAdapterList.get(position).getItemCount());
        }
        
        /**
         * Merged position of this child's first item, from the cached counts of earlier children;
         * earlier counts 4 and 3 give 7.
         */
        private int getOffset() {
            int offset = 0;
            for (int i = 0; i < position; i++) {
                offset += mAdapterCount.get(i);
            }
            return offset;
        }
  
        @Override
        public void onChanged() {  
            int previousAdapterCount = mAdapterCount.get(position);
            updateCount();
            int currentAdapterCount = mAdapterCount.get(position);
            //Auto scroll to top if the changed adapter starts at position 0
            if((getOffset() == 0) && scrollCallback != null) {
                scrollCallback.scrollToTop();
            }
            // The child's size may have changed arbitrarily, so the whole merged list is
            // refreshed.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged( int positionStart, int itemCount ) {
            notifyItemRangeChanged(positionStart + getOffset(), itemCount);
        }
        
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getOffset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted( int positionStart, int itemCount ) {
            // The scroll callback runs before notifying when the insertion lands at merged
            // position 0.
            if((positionStart + getOffset() == 0) && scrollCallback != null) {
                scrollCallback.scrollToTop();
            }
            notifyItemRangeInserted( positionStart + getOffset(), itemCount );
            // Refreshing after notifying does not shift the reported position, because this
            // child's offset depends only on earlier children.
            updateCount();
        }

        @Override
        public void onItemRangeRemoved( int positionStart, int itemCount ) {
            notifyItemRangeRemoved( positionStart + getOffset(), itemCount );
            updateCount();
        }

        @Override
        public void onItemRangeMoved( int fromPosition, int toPosition, int itemCount ) {
            int offset = getOffset();
            // Moves are reported one item at a time; offset 5, from 0 to 3, count 2 notifies 5 to
            // 8, then 6 to 9.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The presenter is created on attach and detached on detach, so it is active only while
        // the view is on screen.
        if(holder instanceof MvpViewHolder){
            ((MvpViewHolder)holder).createAndAttachPresenter();
        }
        // Only PlaylistDownloadUpdater holders with a repository get a subscription; it is stored
        // on the holder so detach can find it.
        if(holder == null || !(holder instanceof PlaylistDownloadUpdater)) return;
        PlaylistDownloadUpdater playlistDownloadUpdater = (PlaylistDownloadUpdater) holder;
        final DownloadedPlaylistRepository downloadedRepository = playlistDownloadUpdater.getDownloadedRepository();
        if(downloadedRepository == null) return;
        Subscription downloadUpdate = subscribeDownloadUpdates(playlistDownloadUpdater, downloadedRepository);
        playlistDownloadUpdater.setSubscription(downloadUpdate);
        subscriptions.add(downloadUpdate);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof MvpViewHolder){
            ((MvpViewHolder)holder).detachPresenter();
        }
        if(holder == null || !(holder instanceof PlaylistDownloadUpdater)) return;
        Subscription subscription = ((PlaylistDownloadUpdater) holder).getSubscription();
        if(subscription == null) return;
        // Unsubscribing here stops progress updates from reaching a holder that may be recycled
        // for another playlist.
        subscriptions.remove(subscription);
    }

    private Subscription subscribeDownloadUpdates(final PlaylistDownloadUpdater playlistDownloadUpdater, final DownloadedPlaylistRepository downloadedPlaylistRepository) {
        // Repository emissions are processed on the io scheduler, reduced to the playlist matching
        // the holder's key, dropped when nothing matches, and delivered to the holder on the main
        // thread.
        return downloadedPlaylistRepository.get()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<DownloadedPlaylist>, DownloadedPlaylist>() {
                    @Override
                    public DownloadedPlaylist call(List<DownloadedPlaylist> downloadedPlaylists) {
                        return findPlaylist(playlistDownloadUpdater, downloadedPlaylists, downloadedPlaylistRepository);
                    }
                })
                .filter(new Func1<DownloadedPlaylist, Boolean>() {
                    @Override
                    public Boolean call(DownloadedPlaylist downloadedPlaylist) {
                        return downloadedPlaylist != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DownloadedPlaylist>() {
                    @Override
                    public void call(DownloadedPlaylist downloadedPlaylist) {
                        playlistDownloadUpdater.updateProgress(downloadedPlaylist.mapDownloadStatus(),
                                downloadedPlaylist.calcProgress());
                    }
                }, new Action1<Throwable>() {
                    // An error ends the stream without touching the holder.
                    @Override
                    public void call(Throwable throwable) {
                        // do nothing
                    }
                });
    }
    /**
     * Returns the first playlist whose key matches ignoring case; entries without a playlist or
     * key are skipped, and a null key or repository gives null.
     */
    private DownloadedPlaylist findPlaylist(final PlaylistDownloadUpdater playlistDownloadUpdater, List<DownloadedPlaylist> playlists, final DownloadedPlaylistRepository downloadedPlaylistRepository) {
        String searchedPlaylistKey = playlistDownloadUpdater.getKey();
        if (downloadedPlaylistRepository == null || searchedPlaylistKey == null) return null;
        for (DownloadedPlaylist dlPlaylist : playlists) {
            GenericPlaylist playlist = dlPlaylist.getPlaylist();
            if (playlist == null || playlist.getKey() == null) continue;
            if (playlist.getKey().equalsIgnoreCase(searchedPlaylistKey)) {
                return dlPlaylist;
            }
        }
        return null;
    }

}
