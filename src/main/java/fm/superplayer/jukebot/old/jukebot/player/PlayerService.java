/*
 * Runs music playback as an Android service. Play, pause, skip, love/hate and playlist commands
 * arrive as intent actions in onStartCommand, from media-session buttons, and from player,
 * audio-focus, noisy-output and phone-state callbacks. Tracks come from TracksManager. With the
 * newer player, two MusicPlayer instances take turns: the foreground one plays the current track
 * while the background one preloads the next, and their roles swap on each preloaded skip. State
 * is pushed out through PlayerStateProvider, EventBus events, the notification and the remote
 * control. onCreate must run first, because it injects the dependencies, builds the players and
 * audio manager, and opens the Rx subscriptions that onDestroy closes.
 */
package fm.superplayer.jukebot.old.jukebot.player;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException;
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.injection.ServiceComponent;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.utils.LoggerKt;
import fm.superplayer.jukebot.current.utils.extensions.ContextExtensionKt;
import fm.superplayer.jukebot.old.api.model.PlanType;
import fm.superplayer.jukebot.old.cache.PlayerCache;
import fm.superplayer.jukebot.old.communication.skip.LimitSkip;
import fm.superplayer.jukebot.old.core.model.GenericPlaylist;
import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.event.player.BlockSkipEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.ForceOldPlayer;
import fm.superplayer.jukebot.old.jukebot.event.player.HateEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.LoveEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.MixPlaylistEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlayMusicEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlayPlaylistEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlaySpotEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlayerBufferStateEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlayerStateEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlayerStuckEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlaylistLoadedEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.PlaylistLoadingFailedEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.SkipTrackEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.TrackErrorEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.TrackStartEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.UndoHateEvent;
import fm.superplayer.jukebot.old.jukebot.event.player.UndoLoveEvent;
import fm.superplayer.jukebot.old.jukebot.interfaces.MusicFocusable;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.player.manager.AudioManager;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager;
import fm.superplayer.jukebot.old.jukebot.player.receiver.BecomingNoisyReceiver;
import fm.superplayer.jukebot.old.jukebot.player.receiver.PhoneStateListener;
import fm.superplayer.jukebot.old.jukebot.player.remoteControl.RemoteControl;
import fm.superplayer.jukebot.old.jukebot.player.remoteControl.RemoteControlAPI14;
import fm.superplayer.jukebot.old.jukebot.player.remoteControl.RemoteControlAPI21;
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils;
import fm.superplayer.jukebot.old.jukebot.utils.LifecycleHandler;
import fm.superplayer.jukebot.old.metrics.TracksRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * This service handles playing music: it reacts to the play, pause, skip and other
 * commands it receives through intents.
 */

public class PlayerService extends Service implements MusicFocusable, MusicPlayer.MusicPlayerListener,
        PhoneStateListener.PlayerCallback, BecomingNoisyReceiver.PlayerCallback {

    // instance variables
    PreferencesCache preferencesCache;
    /**
     * These collaborators are assigned by the ServiceComponent injection at the start of onCreate,
     * so every method below relies on onCreate having run before it.
     */
    LovedMusicsRepository lovedMusicsRepository;
    HatedMusicsRepository hatedMusicsRepository;
    LoveHateManager loveHateManager;
    SingleCache<Account> accountRepository;
    TracksRecorder tracksRecorder;
    PlayTrackingProviderUseCase playTrackingUseCase;
    DownloadedPlaylistRepository downloadedPlaylistRepository;
    First24HourCache first24HourCache;
    PlayerStateProvider playerStateProvider;
    PlayerLimiter playerLimiter;
    PlayerPromotionListener promotionListener;
    TracksManager tracksManager;
    FeatureValidatorUseCase featureValidatorUseCase;

    /**
     * Latest account emitted by accountRepository through refreshAccount. It stays null until the
     * first emission, and the login, plan and premium checks treat null as logged out and free.
     */
    private Account account;

    /**
     * indicates the state our service:
     */
    private boolean isUserSkip;
    /**
     * SystemClock.elapsedRealtime() of the previous back press, which onBack uses to tell a double
     * press from a single one. It starts at 0, so the first press always counts as single.
     */
    private long lastClickTime;
    /**
     * Last value passed to updateNotification. onStartCommand uses it as the default notification
     * loading flag for actions that do not set their own.
     */
    private boolean isLoading;

    /**
     * Music player that handles all the media queue
     */
    private MusicPlayer musicPlayer;
    /**
     * Second player, created only on the ExoPlayer path. It starts in the background role and
     * preloads the next track. On the MediaPlayer path it stays null and the main player does all
     * the work.
     */
    private MusicPlayer musicPlayerAux;

    /**
     * Holds the account and love/hate subscriptions, all of which are unsubscribed together in
     * onDestroy.
     */
    private CompositeSubscription subscriptions;
    /**
     * Kept apart from the composite because it is started and stopped on every play, resume and
     * pause, while the others live for the whole service.
     */
    private Subscription tickSubscription;
    /**
     * Reference to the current account subscription, so refreshAccount can remove it from the
     * composite before adding a new one.
     */
    private Subscription accountSubscription;

    private IBinder mBinder = new PlayerBinder();

    /**
     * Rebuilt at the end of every command that reaches the bottom of onStartCommand, and used for
     * both the ongoing and the foreground notification.
     */
    private NotificationWrapper notificationWrapper;

    //service call control
    private WifiManager.WifiLock wifiLock;
    /**
     * The Wi-Fi lock and wake lock are created and acquired together in acquireLocksAndReceivers
     * and nulled on release, so a non-null field means the lock is held.
     */
    private PowerManager.WakeLock wakeLock;
    private AudioManager audioManager = null;
    private BecomingNoisyReceiver becomingNoisyReceiver;
    private PhoneStateListener phoneStateListener;

    private RemoteControl remoteControl;

    /**
     * Track keys of loved and hated tracks. They are rebuilt from the repositories after a 750 ms
     * debounce and also changed locally right away when the user loves or hates a track, before
     * the manager call finishes.
     */
    private HashSet<String> lovedTracks = new HashSet<>();
    private HashSet<String> hatedTracks = new HashSet<>();

    private Toast lastErrorToast;
    /**
     * Counts fallbacks from ExoPlayer to MediaPlayer. skipTrack recreates ExoPlayer only while
     * this is at most 2, and resets it when a skip happens on ExoPlayer.
     */
    private int newPlayerFailedCount;
    /**
     * Consecutive playback errors for the current attempt. onPlayerReady resets it to 0, and
     * onPlayerError stops reacting once it exceeds 3.
     */
    private int retryTrack;

    /**
     * Last track hated as the current track. A later hate with ARG_HATE_PREVIOUS_TRACK targets it
     * instead of the now-playing track, and undo hate prefers it.
     */
    private Track hatedTrackCandidate;

    /**
     * Returns the binder that exposes this service
     *
     * @param intent Incomming intent
     * @return Binder
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Clients that bind get a PlayerBinder whose getService returns this instance, so they can
        // call the public getters directly.
        return mBinder;
    }

    @TargetApi(21)
    private void createRemoteControlAPI21() {
        // Media-session callbacks route to the same handlers as the intent actions, then refresh
        // the notification so its play/pause state matches.
        remoteControl = new RemoteControlAPI21(this, new MediaSession.Callback() {

            @Override public void onPlay() {
                onResume();
                updateNotification(false);
            }

            @Override public void onPause() {
                PlayerService.this.onPause();
                updateNotification(false);
            }

            @Override public void onSkipToNext() {

                // The skip runs only when the feature check completes. A
                // FeatureNotAvailableException or any other error ends the chain with no skip, and
                // unlike the SKIP intent action, no BlockSkipEvent is posted here.
                featureValidatorUseCase.canSkipTrack().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override public void onCompleted() {
                                if (isCurrentTrackSkippable()) {
                                    onSkip();
                                    updateNotification(false);
                                }
                            }

                            @Override public void onError(Throwable e) {

                            }

                            @Override public void onNext(Void aVoid) {

                            }
                        });
            }

            @Override public void onSkipToPrevious() {
                onBack();
                updateNotification(false);
            }
        }, new RemoteControlAPI21.MusicProgressCallback() {
            // Lets the session report the current position, taken from whichever player has the
            // foreground role.
            @Override public long getMusicProgress() {
                return PlayerService.this.getMusicProgress();
            }
        });
    }

    /**
     * Returns false, so the BACK action's permission rests only on the 24-hour window and the plan
     * check.
     */
    private Boolean isBradescoFlavor() {
        return false;
    }

    @TargetApi(14)
    private void createRemoteControlAPI14() {
        // Pre-Lollipop remote control is built on the audio manager, so onCreate must create
        // audioManager before calling createRemoteControl.
        remoteControl = new RemoteControlAPI14(this, audioManager);
    }

    private void createRemoteControl() {
        // Lollipop and later use the MediaSession-based control, with callbacks and a progress
        // source; older versions use the audio-manager-based one.
        if (AndroidAPIUtils.isPosOrEqualLollipop()) {
            createRemoteControlAPI21();
        } else {
            createRemoteControlAPI14();
        }
    }

    @TargetApi(16)
    private void createMusicPlayerAPI16() {
        // Both instances share playerStateProvider. The main one starts in the foreground role and
        // the aux one in the background, ready to preload.
        musicPlayer = new ExoPlayer(this, playerStateProvider);
        musicPlayerAux = new ExoPlayer(this, playerStateProvider);
        musicPlayer.setIsBackgroundPlayer(false);
        musicPlayerAux.setIsBackgroundPlayer(true);
    }

    private boolean isUsingNewPlayer() {
        // The player kind is read from the runtime type of the main player, which
        // preparePlayerChange and createMusicPlayer swap when falling back or returning to
        // ExoPlayer.
        return musicPlayer instanceof ExoPlayer;
    }

    private boolean canUseNewPlayer() {
        // Gate for ExoPlayer. When it fails, and when forceOld is set, a single MediaPlayer is
        // created and musicPlayerAux is left as it was.
        return AndroidAPIUtils.isPosOrEqualJellyBeanMr1();
    }

    private void createMusicPlayer(boolean forceOld) {
        LoggerKt.logD("creating " + (forceOld ? " force old " : "") + "music player");
        FirebaseCrashlytics.getInstance().log("Creating " + (forceOld ? " force old " : "") + "music player");
        // forceOld is passed only by onPlayerError's fallback. The plain overload always prefers
        // ExoPlayer where allowed.
        if (canUseNewPlayer() && !forceOld) {
            createMusicPlayerAPI16();
        } else {
            musicPlayer = new MediaPlayer(this, playerStateProvider);
        }
    }

    private void createMusicPlayer() {
        createMusicPlayer(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen before anything else here, since every later step touches injected
        // fields.
        ServiceComponent.Companion.init(this).inject(this);
        // prapare the notification wrapper
        notificationWrapper = new NotificationWrapper(this);

        // Players are created before the audio manager and remote control, and before any command
        // can arrive through onStartCommand.
        createMusicPlayer();
        // setup this service to take care of focus changes on audio
        audioManager = new AudioManager(getApplicationContext(), this);

        subscriptions = new CompositeSubscription();

        // Starts collecting the account, so the login and plan checks can answer once the first
        // value arrives.
        refreshAccount();

        // On each debounced list, the previous loved state of the current track is kept, the key
        // set is rebuilt, and the provider hears about it only when that track's state changed.
        // For example, if the current track was not loved and its key is now in the list,
        // setLove(true, progress) is called once.
        subscriptions.add(lovedMusicsRepository.get()
                .debounce(750, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<? extends Track>>() {
                    @Override
                    public void onNext(List<? extends Track> loved) {
                        // Read before the set is replaced, so it is the state as the provider last
                        // saw it.
                        boolean isTrackLoved = isTrackLoved();
                        lovedTracks = new HashSet<>();
                        for (Track track : loved) lovedTracks.add(track.getTrackKey());
                        if (getCurrentTrack() != null) {
                            boolean isTrackLovedNow = isTrackLoved();
                            if (isTrackLovedNow != isTrackLoved) {
                                playerStateProvider.setLove(isTrackLovedNow, getMusicProgress());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                }));

        // Same compare-then-notify flow as the loved list, except the debounce timer runs on the
        // main-thread scheduler.
        subscriptions.add(hatedMusicsRepository.get()
                .debounce(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<? extends Track>>() {
                    @Override
                    public void onNext(List<? extends Track> hated) {
                        boolean isTrackHated = isTrackHated();
                        hatedTracks = new HashSet<>();
                        for (Track track : hated) hatedTracks.add(track.getTrackKey());
                        if (getCurrentTrack() != null) {
                            boolean isTrackHatedNow = isTrackHated();
                            if (isTrackHatedNow != isTrackHated) {
                                playerStateProvider.setHate(isTrackHatedNow, getMusicProgress());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));

        createRemoteControl();

        // Started here and stopped in onDestroy, so each runs for the whole life of the service.
        playerLimiter.start();
        promotionListener.start();
    }

    private void refreshAccount() {
        // CompositeSubscription.remove also unsubscribes the removed subscription, so only one
        // account stream is live after every refresh, even though onStartCommand refreshes on each
        // command.
        if (accountSubscription != null) {
            subscriptions.remove(accountSubscription);
        }
        subscriptions.add(accountSubscription = accountRepository.get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Account>() {
                    @Override
                    public void onNext(Account account) {
                        PlayerService.this.account = account;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    @Override
    public void onPlayerReady() {
        // A successful prepare clears the error streak, so a later failure starts again at the
        // first retry.
        retryTrack = 0;
        MusicPlayer musicPlayer = getCurrentMusicPlayer();
        // start() returns false when the player cannot start, and then no status, notification or
        // skip bookkeeping happens.
        if (musicPlayer != null && musicPlayer.start()) {
            // Rewinds and restores full volume, so a player swapped in from the background begins
            // at 0 and any earlier ducking is undone.
            musicPlayer.seekTo(0);
            musicPlayer.setVolume(1f);
            postPlayerStatus(PlayerStatus.PLAYING);
            setPlaybackState(PlayerStatus.PLAYING);
            updateNotification(false);
            // A user skip is counted against the skip limit only once the next track has actually
            // started, then the flag is cleared for the next track.
            if (isUserSkip) {
                LimitSkip.getInstance(this).skip();
            }
            isUserSkip = false;

            GenericPlaylist playlist = tracksManager.getPlaylist();
            if (playlist == null) return;
            // Track-start events are posted only for custom playlists. With no playlist loaded the
            // method returns after the status updates.
            if (playlist.isCustom()) {
                EventBus.getDefault().post(new TrackStartEvent(getCurrentTrack(), playlist.getName(), getDuration()));
            }
        }
    }

    @Override
    public void onTrackFinished() {
        // When a user skip is already advancing the queue, the end of the outgoing track must not
        // trigger a second skip.
        if (isUserSkip) {
            return;
        }
        Track track = tracksManager.getCurrentTrack();
        if (track != null) {
            // Reports natural completion before skipTrack moves the queue on.
            playerStateProvider.trackReachedEnd(track);
        }
        skipTrack();
    }

    @Override
    public void onPlayerStuck() {
        // Forwards the stuck report with metadata of the current track, read from the foreground
        // player and track manager at this moment.
        EventBus.getDefault().post(new PlayerStuckEvent(null, getSongName(), getTrackAlbum(), getTrackMedia(), getArtist(), getPlaylistName(), isHD()));
    }

    @Override
    public void onGainedAudioFocus() {
        MusicPlayer musicPlayer = getCurrentMusicPlayer();
        if (musicPlayer != null) {
            musicPlayer.setVolume(1.0f);
            // Restores full volume, and resumes too, since a focus loss without ducking pauses
            // playback while keeping focus.
            if (!isPlaying(musicPlayer)) {
                onResume();
            }
        }
    }

    private MusicPlayer getCurrentMusicPlayer() {
        // The foreground player is the first whose background flag is false, checking the main
        // player first. It returns null when both are flagged as background or neither exists.
        if (musicPlayer != null && musicPlayer.isBackgroundPlayer() == false) {
            return musicPlayer;
        }
        if (musicPlayerAux != null && musicPlayerAux.isBackgroundPlayer() == false) {
            return musicPlayerAux;
        }
        return null;
    }

    private MusicPlayer getBackgroundPlayer() {
        // Mirror of getCurrentMusicPlayer for the player flagged as background. It returns null on
        // the MediaPlayer path, where there is no aux player.
        if (musicPlayer != null && musicPlayer.isBackgroundPlayer() == true) {
            return musicPlayer;
        }
        if (musicPlayerAux != null && musicPlayerAux.isBackgroundPlayer() == true) {
            return musicPlayerAux;
        }
        return null;
    }

    @Override
    public void onLostAudioFocus(boolean canDuck) {
        MusicPlayer musicPlayer = getCurrentMusicPlayer();
        if (musicPlayer != null) {
            // Ducking lowers the volume to 10% and keeps playing, resuming if it was paused. A
            // full loss pauses with keepFocus true, so onGainedAudioFocus can bring playback back.
            if (canDuck) {
                musicPlayer.setVolume(0.1f);
                if (!isPlaying(musicPlayer)) {
                    onResume();
                }
            } else {
                if (isPlaying(musicPlayer)) {
                    onPause(true);
                }
            }
        }
    }

    private boolean isConnectionOk(boolean showToast) {
        boolean isOfflineEnabled = preferencesCache.getOfflineModeEnabled();
        // Offline mode counts as having no connection even when the device is online, so
        // network-only actions are refused in that mode.
        if (!ContextExtensionKt.isConnected(this) || isOfflineEnabled) {
            if (showToast) Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every path returns START_NOT_STICKY, so the system does not restart the service with a
        // null intent after killing it.
        if (intent == null || intent.getAction() == null) {
            Log.e("PLAYER_SERVICE", "Intent or action is null");
            return START_NOT_STICKY;
        }
        LoggerKt.logD("Action: " + intent.getAction());

        // Defaults to the current loading flag. The play actions override it, and it is passed to
        // updateNotification at the end as the loading indicator.
        boolean fromButton = isLoading;
        refreshAccount();

        switch (intent.getAction()) {
            case "fm.superplayer.jukebot.old.jukebot.player.PLAY":
            case "fm.superplayer.jukebot.old.jukebot.player.PLAYPUSH":
            case "fm.superplayer.jukebot.old.jukebot.player.MIX":
                //its not mix if its not a mix
                fromButton = !intent.getAction().equals("fm.superplayer.jukebot.old.jukebot.player.MIX");
                if (isConnectionOk(false)) {
                    new PlayerCache(this).saveHasPlayed(true);
                    onPlay(intent);
                } else {
                    // Without a usable connection, play is allowed only when the requested
                    // playlist's key matches a downloaded playlist. toBlocking().first() waits on
                    // this thread for the first emitted list.
                    GenericPlaylist genericPlaylistToBePlayed = (GenericPlaylist) intent.getParcelableExtra("ARG_PLAYLIST");
                    boolean playlistFound = false;
                    for (GenericPlaylist playlist : downloadedPlaylistRepository.getPlaylistListObservable().toBlocking().first()) {
                        String playlistId = playlist.getKey();
                        if (playlistId != null && playlistId.equals(genericPlaylistToBePlayed.getKey()) ) {
                            playlistFound = true;
                            break;
                        }
                    }
                    if (playlistFound){
                        new PlayerCache(this).saveHasPlayed(true);
                        onPlay(intent);
                    } else {
                        // A playlist that cannot be played offline leaves the command without
                        // rebuilding or refreshing the notification.
                        return START_NOT_STICKY;
                    }
                }

                break;
            case "fm.superplayer.jukebot.old.jukebot.player.PAUSE":
                onPause();
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.PLAY_PAUSE":
                onPlayPause();
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.STOP":
                onStop();
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.BACKGROUND":
                // Foreground mode is entered only while something is loading or playing. Otherwise
                // the command ends without touching the notification.
                if (isLoading || isPlaying()) {
                    onWentToBackground();
                } else {
                    return START_NOT_STICKY;
                }
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.ACTION_ENTER_FOREGROUND":
                onWentToForeground();
                return START_NOT_STICKY;
            case "fm.superplayer.jukebot.old.jukebot.player.RESUME":
                onResume();
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.SKIP":
                // The skip happens asynchronously when the feature check completes. Only a
                // FeatureNotAvailableException tells the UI the skip was blocked.
                featureValidatorUseCase.canSkipTrack()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override public void onCompleted() {
                                if (isCurrentTrackSkippable()) {
                                    onSkip();
                                }
                            }

                            @Override public void onError(Throwable e) {
                                if (e instanceof FeatureNotAvailableException) {
                                    EventBus.getDefault().post(new BlockSkipEvent());
                                }
                            }

                            @Override public void onNext(Void aVoid) {

                            }
                        });
                // Checked again at once, so the notification is not refreshed when the current
                // track is a spot or promotion. The async branch above repeats the check before
                // skipping.
                if (!isCurrentTrackSkippable()) {
                    return START_NOT_STICKY;
                }
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.FORCE_SKIP":
                // Bypasses the feature validator, but spots and promotions still cannot be
                // skipped.
                if (!isCurrentTrackSkippable()) {
                    return START_NOT_STICKY;
                }
                onSkip();
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.BACK":
                // Going back is allowed during the first 24 hours, for accounts whose plan has
                // premium features, or when the flag method returns true. Otherwise the action
                // only refreshes the notification.
                if (isBradescoFlavor() || !first24HourCache.is24HourElapsed() || accountHasFeaturesOf(PlanType.PREMIUM)) {
                    onBack();
                }
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.HATE":
                // Logged-out users get a blocked indication from the provider. Logged-in users
                // without a connection see a toast from isConnectionOk(true).
                if (!isLogged()) {
                    playerStateProvider.blockHate();
                    return START_NOT_STICKY;
                }

                if (isConnectionOk(true)) {
                    onHate(intent);
                } else {
                    return START_NOT_STICKY;
                }
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.UNDO_HATE":
                if (isConnectionOk(true)) {
                    onUndoHate(intent);
                } else {
                    return START_NOT_STICKY;
                }
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.LOVE":
                if (!isLogged()) {
                    playerStateProvider.blockLove();
                    return START_NOT_STICKY;
                }

                if (isConnectionOk(true)) {
                    onLove();
                } else {
                    return START_NOT_STICKY;
                }

                break;
            case "fm.superplayer.jukebot.old.jukebot.player.UNDO_LOVE":
                if (isConnectionOk(true)) {
                    onUndoLove();
                } else {
                    return START_NOT_STICKY;
                }
                break;
            case "fm.superplayer.jukebot.old.jukebot.player.CLOSE":
                // Closing stops the service, so the notification is not rebuilt afterwards.
                onClose();
                return START_NOT_STICKY;
            case "fm.superplayer.jukebot.old.jukebot.player.UPDATE_TRACKS":
                onUpdateTracks(intent);
                break;

            default:
                break;
        }

        // A new wrapper is built before refreshing, so the notification reflects the state left by
        // the action just handled.
        notificationWrapper = new NotificationWrapper(this);
        updateNotification(fromButton);

        return START_NOT_STICKY;
    }

    protected void setPlaybackState(PlayerStatus state) {
        // Null before createRemoteControl in onCreate, so calls made that early are ignored.
        if (remoteControl != null) {
            remoteControl.setPlaybackState(state);
        }
    }

    private void onStop() {
        FirebaseCrashlytics.getInstance().log("Player Stopped");

        // true also unregisters the noisy-output and phone-state receivers, unlike a pause, which
        // keeps them.
        releaseLocksAndReceivers(true);

        audioManager.abandonFocus();

        // STOPPED is reported only if the main player says it actually stopped. The aux player is
        // stopped without affecting the reported state.
        if (musicPlayer != null && musicPlayer.stop()) {
            setPlaybackState(PlayerStatus.STOPPED);
        }

        if (musicPlayerAux != null) {
            musicPlayerAux.stop();
        }

    }

    private void onWentToBackground() {
        // Foreground mode is entered only when no activity of the app is visible, as reported by
        // LifecycleHandler.
        if (!LifecycleHandler.isApplicationInForeground()) {
            startServiceInForeground();
        }
    }

    private void startServiceInForeground() {

        // Updates the content before creating the notification that startForeground shows. A
        // RuntimeException from startForeground is logged and the service stays in the background.
        notificationWrapper.update(isLoading);
        try {
            startForeground(122, notificationWrapper.createNotification());
            notificationWrapper.clear();
        } catch (RuntimeException e) {
            LoggerKt.logE("playservice error", e);
        }
    }

    private void onWentToForeground() {
        // Disable the foreground mode to allow the service to be
        // killed if needed
        stopForeground(true);
        // Dismiss notifications in case of going to foreground before the background task completes
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears both notification ids this service may have posted, including the foreground one.
        notificationManager.cancel(122);
        notificationManager.cancel(9);
    }

    private void acquireLocksAndReceivers() {
        // prepare the wifilock to be acquired on this service
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "fm.superplayer.jukebot.old.jukebot.player.PLAY.wifilock");
            wifiLock.acquire();
        }

        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off. ON_AFTER_RELEASE lets
            // the screen stay on for a moment after release.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, PlayerService.class.getName());
            wakeLock.acquire();
        }

        if (becomingNoisyReceiver == null) {
            becomingNoisyReceiver = new BecomingNoisyReceiver(this);
            becomingNoisyReceiver.register(this);
        }

        if (phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener(this);
            phoneStateListener.register(this);
        }

        FirebaseCrashlytics.getInstance().log("Locks Acquired");

    }

    private void onPlay(Intent intent) {

        GenericPlaylist playlist = intent.getParcelableExtra("ARG_PLAYLIST");
        String trackToPlay = intent.getStringExtra("ARG_TRACK_TO_PLAY");
        boolean isPlaylistMixes = intent.getAction().equals("fm.superplayer.jukebot.old.jukebot.player.MIX");

        // A command without ARG_PLAYLIST is ignored, although the notification is still refreshed
        // by onStartCommand.
        if (playlist == null) {
            return;
        }

        try {
            // Mixing adds to the current queue and leaves the players running. A normal play
            // reinitializes both players and resets their roles, main in front and aux behind,
            // before loading.
            if (isPlaylistMixes) {
                mixPlaylists(playlist);
            } else {
                FirebaseCrashlytics.getInstance().log("Play Playlist: " + playlist.getName());
                musicPlayer.initialize(true);
                if (musicPlayerAux != null) {
                    musicPlayerAux.initialize(true);
                }
                setForegroundPlayerProperties(musicPlayer);
                setBackgroundPlayerProperties(musicPlayerAux);

                // A specific track starts the playlist at that track. Otherwise the whole playlist
                // plays from its current position in TracksManager.
                if (trackToPlay != null) {
                    playTrack(playlist, trackToPlay);
                } else {
                    startPlayPlaylist(playlist);
                }
            }
            // These events go out at once, before the asynchronous loads above finish, so they
            // describe the mix as it is now.
            EventBus.getDefault().post(playTrackingUseCase.getState());
            playerStateProvider.setMixedPlaylists(tracksManager.getMixedPlaylists());
            EventBus.getDefault().post(new PlayPlaylistEvent(playlist, tracksManager.getMixedPlaylists()));

            subscribeTick();
        } catch (Exception e) {
            e.printStackTrace();

            if (e.getMessage() != null) {
                LoggerKt.logE("PLAYER", e);
            }
        }
    }

    private void unsubscribeTick() {
        if (tickSubscription != null) {
            tickSubscription.unsubscribe();
        }
    }

    private void subscribeTick() {
        // Clears any earlier ticker so only one interval runs. Each second, on the main thread,
        // the provider gets the foreground player's position and duration. onBackpressureDrop
        // discards ticks the main thread cannot take.
        unsubscribeTick();
        tickSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long ticks) {
                        if (getCurrentMusicPlayer() != null) {
                            playerStateProvider.updateTime(getMusicProgress(), getDuration());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                });
    }

    private void playTrack(GenericPlaylist playlist, String trackToPlay) {
        // If the track is not in any loaded playlist, the queue is replaced by this playlist and
        // playback starts from the callback. Otherwise the already loaded queue just jumps to the
        // track.
        if (!tracksManager.trackExisitsOnPlaylists(trackToPlay)) {
            tracksManager.clearPlaylists();
            tracksManager.addPlaylist(playlist, new TracksManager.TracksUpdatedListener() {
                @Override
                public void onTracksUpdated() {

                    playerStateProvider.setTracks(tracksManager.getTracks());
                    playerStateProvider.setLoadedPlaylists(tracksManager.getMixedPlaylists());
                    EventBus.getDefault().post(new PlaylistLoadedEvent(playlist,
                            tracksManager.getMixedPlaylists(), tracksManager.getTracks()));

                    if (musicPlayer == null) {
                        return;
                    }

                    acquireLocksAndReceivers();

                    // An empty key loads the playlist without starting playback.
                    if (!trackToPlay.isEmpty()) {
                        tracksManager.setCurrentTrack(trackToPlay);
                        // false skips the background player, because it preloaded the track after
                        // the old current one, not the requested track.
                        playMusic(false);
                    }

                }

                @Override
                public void onFailure() {
                    // On a failed load, listeners are told, playback stops, and the provider gets
                    // the mix as it is now.
                    EventBus.getDefault().post(new PlaylistLoadingFailedEvent());
                    onStop();
                    playerStateProvider.setMixedPlaylists(tracksManager.getMixedPlaylists());
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_no_connection), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            if (trackToPlay != null) {

                if (musicPlayer == null) {
                    return;
                }

                acquireLocksAndReceivers();

                tracksManager.setCurrentTrack(trackToPlay);
                playMusic(false);
            }
        }
    }

    private void startPlayPlaylist(final GenericPlaylist playlist) {

        // Replaying a playlist already in the mix keeps the queue. Any other playlist first clears
        // the mix.
        if (!tracksManager.hasPlaylist(playlist)) {
            tracksManager.clearPlaylists();
        }

        tracksManager.addPlaylist(playlist, new TracksManager.TracksUpdatedListener() {
            @Override
            public void onTracksUpdated() {
                // for a single song, take the playlist id from its first track
                if (playlist.getType().contentEquals("song") && tracksManager.getTracks() != null && tracksManager.getTracks().size() > 0) {
                    Track track = tracksManager.getTracks().get(0);
                    tracksManager.setPlaylistId(track.getPlaylistKey(), track.getPlaylistType());
                }

                playerStateProvider.setTracks(tracksManager.getTracks());
                playerStateProvider.setLoadedPlaylists(tracksManager.getMixedPlaylists());
                EventBus.getDefault().post(new PlaylistLoadedEvent(playlist, tracksManager.getMixedPlaylists(),
                        tracksManager.getTracks()));

                if (musicPlayer == null) {
                    return;
                }

                acquireLocksAndReceivers();
                // Allowed to use the background player, since the next track in queue order is
                // what it would have preloaded.
                playMusic();
            }

            @Override
            public void onFailure() {
                EventBus.getDefault().post(new PlaylistLoadingFailedEvent());
                onStop();
                playerStateProvider.setMixedPlaylists(tracksManager.getMixedPlaylists());
                Toast.makeText(getApplicationContext(), getString(R.string.msg_no_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void mixPlaylists(final GenericPlaylist playlist) {
        FirebaseCrashlytics.getInstance().log("Mix Playlist: " + playlist.getName());
        EventBus.getDefault().post(new MixPlaylistEvent(playlist, tracksManager.getMixedPlaylists()));

        // Merges the playlist's tracks into the queue without changing the current track or
        // restarting playback. Unlike the play paths, a failure here leaves playback running.
        tracksManager.addPlaylist(playlist, new TracksManager.TracksUpdatedListener() {
            @Override
            public void onTracksUpdated() {
                playerStateProvider.setTracks(tracksManager.getTracks());
                playerStateProvider.setLoadedPlaylists(tracksManager.getMixedPlaylists());
                EventBus.getDefault().post(new PlaylistLoadedEvent(playlist, tracksManager.getMixedPlaylists(),
                        tracksManager.getTracks()));

                if (musicPlayer == null) {
                    return;
                }

                acquireLocksAndReceivers();
                // Re-sends the current playing flag so listeners see the new mix in the right
                // state.
                playerStateProvider.setPlaying(isPlaying());
            }

            @Override
            public void onFailure() {
                EventBus.getDefault().post(new PlaylistLoadingFailedEvent());
                playerStateProvider.setMixedPlaylists(tracksManager.getMixedPlaylists());
                Toast.makeText(getApplicationContext(), getString(R.string.msg_no_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onHate(Intent intent) {
        // A loved track cannot be hated. The toast explains and nothing changes.
        if (isTrackLoved()) {
            Toast.makeText(getApplicationContext(), getString(R.string.hate_loved_track_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        // ARG_HATE_PREVIOUS_TRACK false targets the current track and remembers it as the
        // candidate. true targets the candidate from an earlier hate, which may be null, and then
        // nothing happens.
        boolean isHatingCurrentTrack = !intent.getBooleanExtra("ARG_HATE_PREVIOUS_TRACK", false);
        if (isHatingCurrentTrack) {
            hatedTrackCandidate = getCurrentTrack();
        }
        final Track hatedTrack = isHatingCurrentTrack ? getCurrentTrack() : hatedTrackCandidate;

        if (hatedTrack != null) {
            final String trackKey = hatedTrack.getTrackKey();
            // The local set and provider are updated before calling the manager. The callback
            // passed in removes the key again and refreshes the notification.
            playerStateProvider.setHate(true, getMusicProgress());
            hatedTracks.add(trackKey);

            GenericPlaylist playlist = getPlaylist();
            if (playlist != null) {
                EventBus.getDefault().post(new HateEvent(getCurrentTrack(), playlist.getName(), getDuration()));
            }


            loveHateManager.modifyTrack(getPlaylist(), hatedTrack, getDuration()).hate(new
                    Function0<Unit>() {
                public Unit invoke() {
                    hatedTracks.remove(trackKey);
                    updateNotification(false);

                    return null;
                }
            });

            // Hating the current track skips it as a user skip when the old premium check passes
            // or the skip limit is not reached. Otherwise listeners get a BlockSkipEvent and the
            // track keeps playing.
            if (isHatingCurrentTrack) {
                if (isPremiumOld() || !LimitSkip.getInstance(this).isBlock()) {
                    isUserSkip = true;
                    skipTrack();
                } else {
                    isUserSkip = false;
                    EventBus.getDefault().post(new BlockSkipEvent());
                }
            }
        }
    }

    private void onUndoHate(Intent intent) {
        // Prefers the candidate from the last hate, so undo reaches a hated track even after it
        // was skipped, and falls back to the current track when no candidate exists.
        Track hatedTrack = hatedTrackCandidate != null ? hatedTrackCandidate : getCurrentTrack();

        if (hatedTrack != null) {
            final String trackKey = hatedTrack.getTrackKey();
            // Mirrors onHate: the key is removed now, and the callback passed to the manager adds
            // it back and refreshes the notification.
            playerStateProvider.setHate(false, getMusicProgress());
            hatedTracks.remove(trackKey);
            EventBus.getDefault().post(new UndoHateEvent(hatedTrack, getPlaylist().getName(), getDuration()));

            loveHateManager.modifyTrack(getPlaylist(), hatedTrack, getDuration()).undoHate(new
                    Function0<Unit>() {
                public Unit invoke() {
                    hatedTracks.add(trackKey);
                    updateNotification(false);

                    return null;
                }
            });
        }

    }

    private void onUndoLove() {
        if (getCurrentTrack() != null) {
            final String trackKey = getCurrentTrack().getTrackKey();
            // The loved key is removed immediately. The callback puts it back and refreshes the
            // notification.
            playerStateProvider.setLove(false, getMusicProgress());
            lovedTracks.remove(getCurrentTrack().getTrackKey());
            EventBus.getDefault().post(new UndoLoveEvent(getCurrentTrack(), getPlaylist().getName(), getDuration()));

            loveHateManager.modifyTrack(getPlaylist(), getCurrentTrack(), getDuration()).undoLove(new
                    Function0<Unit>() {
                public Unit invoke() {
                    lovedTracks.add(trackKey);
                    updateNotification(false);

                    return null;
                }
            });
        }

    }

    private void onLove() {
        // A hated track cannot be loved. The toast explains and nothing changes.
        if (isTrackHated()) {
            Toast.makeText(getApplicationContext(), getString(R.string.love_hated_track_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        if (getCurrentTrack() != null) {
            final String trackKey = getCurrentTrack().getTrackKey();
            // Local state is changed before the manager call, and the callback passed to it
            // removes the key and refreshes the notification.
            playerStateProvider.setLove(true, getMusicProgress());
            lovedTracks.add(trackKey);
            EventBus.getDefault().post(new LoveEvent(getCurrentTrack(), getPlaylist().getName(), getDuration()));

            loveHateManager.modifyTrack(getPlaylist(), getCurrentTrack(), getDuration()).love(new
                    Function0<Unit>() {
                public Unit invoke() {
                    lovedTracks.remove(trackKey);
                    updateNotification(false);

                    return null;
                }
            });
        }

    }

    private void postPlayerStatus(PlayerStatus status) {


        // Sticky, so subscribers that register later still receive the last status until onDestroy
        // removes it.
        EventBus.getDefault().postSticky(new PlayerStateEvent(status, this));
        // Converts the position into wall-clock start and end. For example, at now = 100000 ms,
        // progress 30000 and duration 200000, start is 70000 and end is 270000.
        long start = System.currentTimeMillis() - getMusicProgress();
        long end = start + getDuration();
        // Only PLAYING and RESUMED count as playing, while PAUSED and other statuses report not
        // playing.
        playerStateProvider.setPlaying(status == PlayerStatus.PLAYING || status == PlayerStatus.RESUMED);
        playerStateProvider.alterDuration(start, end, getMusicProgress());
    }

    private void onClose() {
        FirebaseCrashlytics.getInstance().log("Closed Player");
        // Players are stopped but not released. stopSelf leads to onDestroy, which releases them.
        musicPlayer.stop();
        if (musicPlayerAux != null) {
            musicPlayerAux.stop();
        }
        stopForeground(true);
        stopSelf();
    }

    private boolean onSkip() {
        FirebaseCrashlytics.getInstance().log("Skiped Track");
        // Marks the skip as user-made before advancing, so onTrackFinished ignores the outgoing
        // track's end and onPlayerReady charges the skip limit.
        isUserSkip = true;
        skipTrack();
        return true;
    }

    private boolean isCurrentTrackSkippable() {
        // Spots and promotions cannot be skipped, and with no current track both checks are false,
        // so a skip is allowed.
        return !isSpot() && !isPromotion();
    }

    private void onBack() {
        if (musicPlayer == null) {
            return;
        }
        // A second press within 2000 ms goes to the previous track, while a slower press restarts
        // the current track at 0. For example, presses at 10000 and 11500 ms restart the track and
        // then step back, since 1500 < 2000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            acquireLocksAndReceivers();

            tracksManager.backTrack();
            // false skips the background player, which holds the next track rather than the
            // previous one.
            playMusic(false);
        } else {
            long start = System.currentTimeMillis();
            long end = start + getDuration();

            MusicPlayer currentPlayer = getCurrentMusicPlayer();
            if (currentPlayer != null) {
                currentPlayer.seekTo(0);
            }
            playerStateProvider.alterDuration(start, end, 0);
        }
        // Updated on every call, so a third quick press steps back yet again.
        lastClickTime = SystemClock.elapsedRealtime();
    }


    private void onResume() {
        FirebaseCrashlytics.getInstance().log("Resumed Player");
        MusicPlayer musicPlayer = getCurrentMusicPlayer();
        if (musicPlayer != null) {
            // With tracks loaded, playback resumes only if audio focus is granted and the player
            // starts. With nothing loaded but playlists in the mix, tracks are reloaded and
            // onResume runs again from the callback.
            if (tracksManager.hasLoadedTracks()) {
                audioManager.setFocusable(this);
                if (audioManager.requestFocus()) {
                    if (musicPlayer.start()) {
                        acquireLocksAndReceivers();
                        if (remoteControl != null) {
                            remoteControl.setup(getCurrentTrack(), isConnectionOk(false));
                        }

                        postPlayerStatus(PlayerStatus.RESUMED);
                        setPlaybackState(PlayerStatus.RESUMED);
                        this.subscribeTick();

                        // If the application is not in the foreground
                        // Make the service run in the foreground for
                        // reactivation
                        if (!LifecycleHandler.isApplicationInForeground()) {
                            startServiceInForeground();
                        }
                    }
                }
            } else if (tracksManager.getMixedPlaylistsCount() > 0) {
                tracksManager.updateTracks(new TracksManager.TracksUpdatedListener() {
                    @Override
                    public void onTracksUpdated() {
                        // Re-checks after loading, so the callback does not loop if the reload
                        // still left no tracks.
                        if (PlayerService.this.musicPlayer != null && tracksManager.hasLoadedTracks()) {
                            onResume();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed reload shows a single error toast, replacing any earlier one,
                        // and stops playback.
                        showErrorToast(R.string.msg_error_generic);
                        onStop();
                    }
                }, null);
            }
        }
    }

    private void onPause() {
        onPause(false);
    }

    private void onPause(boolean keepFocus) {
        FirebaseCrashlytics.getInstance().log("Paused Player");
        // Pausing releases the locks but keeps the receivers registered, so phone and noisy-output
        // events still reach the service.
        releaseLocksAndReceivers(false);
        // When paused by a focus loss, the service stays the focusable, so it is told when focus
        // comes back.
        if (!keepFocus) {
            audioManager.unsetFocusable();
        }
        MusicPlayer currentPlayer = getCurrentMusicPlayer();
        if (currentPlayer != null && currentPlayer.pause()) {
            setPlaybackState(PlayerStatus.PAUSED);
            postPlayerStatus(PlayerStatus.PAUSED);
        }

        // Stops the per-second progress updates while paused.
        this.unsubscribeTick();
    }

    private void onPlayPause() {
        if (!isPlaying()) {
            onResume();
        } else {
            onPause();
        }
    }

    public boolean isSpot() {
        Track track = getCurrentTrack();
        return track != null && track.isSpot();
    }

    private boolean isPromotion() {
        Track track = getCurrentTrack();
        return track != null && track.isPromotion();
    }

    private void preparePlayerChange() {
        if (musicPlayer != null) {
            // Releases and drops both players, so the next createMusicPlayer starts clean. Callers
            // must create a player before any further playback call.
            musicPlayer.release();
            musicPlayer = null;
        }
        if (musicPlayerAux != null) {
            musicPlayerAux.release();
            musicPlayerAux = null;
        }
    }

    private void skipTrack() {
        // Taken before the queue moves, so it refers to the outgoing track.
        boolean isPlayingTrack = !isPromotion();

        // The event and the recording use the outgoing track's progress and duration, so they must
        // run before tracksManager.skipTrack advances the queue.
        EventBus.getDefault().post(new SkipTrackEvent(getCurrentTrack(), getMusicProgress(), getDuration(),
                tracksManager.getPlaylist(), isUserSkip));

        tracksRecorder.record(getCurrentTrack(), getMusicProgress(), getDuration(), tracksManager.getPlaylist());

        tracksManager.skipTrack(getMusicProgress());

        // After a fallback, the next skip switches back to ExoPlayer while at most 2 fallbacks
        // have been counted, and a skip made on ExoPlayer resets the count. For example, with
        // count 3 the service stays on MediaPlayer.
        if (!isUsingNewPlayer() && canUseNewPlayer() && newPlayerFailedCount <= 2) {
            preparePlayerChange();
            createMusicPlayer();
            musicPlayer.initialize(true);
            if (musicPlayerAux != null) {
                musicPlayerAux.initialize(true);
            }
        } else if (isUsingNewPlayer()){
            newPlayerFailedCount = 0;
        }

        // After the last track, the queue restarts from the beginning, unless the outgoing track
        // was a promotion.
        if (tracksManager.hasPlayedAllTracks() && isPlayingTrack) {
            tracksManager.startFromBeginning();
        }


        // Uses the background player when it has preloaded the new current track.
        playMusic();
        updateNotification(false);
    }

    private void onUpdateTracks(Intent intent) {
        final GenericPlaylist playlist = intent.getParcelableExtra("ARG_PLAYLIST");

        if (playlist == null) {
            return;
        }
        try {
            // The playlist leaves the mix first, then both players are reinitialized with false,
            // and the remaining tracks are reloaded. A toast confirms the removal once they are
            // in.
            tracksManager.removePlaylist(playlist);

            musicPlayer.initialize(false);
            if (musicPlayerAux != null) {
                musicPlayerAux.initialize(false);
            }
            playerStateProvider.setMixedPlaylists(tracksManager.getMixedPlaylists());

            tracksManager.updateTracks(new TracksManager.TracksUpdatedListener() {
                @Override
                public void onTracksUpdated() {
                    Toast.makeText(getApplicationContext(),
                            String.format(getString(R.string.removed_playlist),
                                    playlist.isArtist() ? getString(R.string.station) : getString(R.string.playlist),
                                    playlist.getName()), Toast.LENGTH_SHORT).show();

                    playerStateProvider.setTracks(tracksManager.getTracks());

                    if (musicPlayer != null) {
                        acquireLocksAndReceivers();
                    }
                }

                @Override
                public void onFailure() {
                    // Tracks failed to update
                    onStop();
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_no_connection), Toast.LENGTH_SHORT).show();
                }
            }, null);
        } catch (Exception e) {
            // Failures while removing a playlist are only logged, so the command still refreshes
            // the notification.
            if (e.getMessage() != null)
                Log.e("PLAYER_SERVICE", "Exception when updating tracks" + e.getMessage());
            else
                Log.e("PLAYER_SERVICE", "Exception when updating tracks");
        }
    }

    public String getArtist() {
        Track currenTrack = getCurrentTrack();
        // For a spot, the advertiser is shown in place of the artist. With no current track it
        // returns null.
        return currenTrack != null ? currenTrack.isSpot() ? currenTrack.getAdvertiser() : currenTrack.getArtist() : null;
    }

    public String getTrackAlbum() {
        Track currenTrack = getCurrentTrack();
        return currenTrack != null ? currenTrack.getAlbum() : null;
    }

    public String getTrackMedia() {
        Track currenTrack = getCurrentTrack();
        return currenTrack != null ? currenTrack.getMedia() : null;
    }

    public String getSongName() {
        Track currenTrack = getCurrentTrack();
        return currenTrack != null ? currenTrack.getName() : null;
    }

    private void updateNotification(boolean isLoading) {
        // Stores the flag, so the next command's default loading state matches what is on screen.
        // Refresh failures are sent to Crashlytics instead of being thrown.
        this.isLoading = isLoading;
        notificationWrapper.update(isLoading);
        try {
            notificationWrapper.refreshNotification();
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static Intent getPlayerIntent(Context context, String action) {
        return new Intent(context, PlayerService.class).setAction(action);
    }

    public static PendingIntent getPlayerPendingIntent(Context context, Intent intent, Integer requestCode) {
        // A null request code falls back to a fixed default. FLAG_UPDATE_CURRENT replaces the
        // extras of a matching existing PendingIntent instead of creating a second one.
        return PendingIntent.getService(context, requestCode != null ? requestCode : 4123, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getPlayerPendingIntent(Context context, String action, Integer requestCode) {
        return getPlayerPendingIntent(context, getPlayerIntent(context, action), requestCode);
    }

    /**
     * cancels the last error toast before showing a new one, so repeated errors don't pile up
     */
    private void showErrorToast(int textId) {
        if (lastErrorToast != null) {
            lastErrorToast.cancel();
        }
        lastErrorToast = Toast.makeText(getApplicationContext(), getString(textId), Toast.LENGTH_SHORT);
        lastErrorToast.show();
    }

    /**
     * occurs when a music player fails to play some track
     */
    @Override
    public void onPlayerError(String trackId, boolean forceAnotherPlayer) {
        Log.i("PLAYER_SERVICE", "onPlayerError - forceAnotherPlayer: " + (forceAnotherPlayer ? "true" : "false"));
        FirebaseCrashlytics.getInstance().log("Player Error");
        // Once four errors have been counted without a successful prepare, further errors are
        // ignored.
        if (retryTrack > 3) {
            return;
        }
        retryTrack++;

        // On ExoPlayer, a forced switch or the third error stops playback, reports ForceOldPlayer,
        // rebuilds as MediaPlayer with the streak reset, and then retries the track below.
        if (isUsingNewPlayer() && (forceAnotherPlayer || retryTrack == 3)) {
            LoggerKt.logD("chaging player, failed count: " + newPlayerFailedCount);
            onStop();
            EventBus.getDefault().post(new ForceOldPlayer(trackId, getSongName(), getTrackAlbum(), getTrackMedia(), getArtist(), getPlaylistName()));
            preparePlayerChange();
            createMusicPlayer(true);
            musicPlayer.initialize(true);
            retryTrack = 0;
            newPlayerFailedCount++;
        } else if (retryTrack == 3) {
            EventBus.getDefault().post(new TrackErrorEvent(trackId, getSongName(), getTrackAlbum(), getTrackMedia(), getArtist(), getPlaylistName()));
            showErrorToast(R.string.msg_error_max_retry);
            onStop();
            return;
        } else {
            // The first and second errors pause and retry the same track, and only the first shows
            // a toast. For example, errors 1 and 2 retry, and error 3 falls back or gives up as
            // above.
            if (retryTrack == 1) {
                showErrorToast(R.string.media_player_error);
            }
            onPause();
        }

        // Retries the current track unless the queue has already played through.
        if (!tracksManager.hasPlayedAllTracks()) {
            playMusic();
        }
    }

    @Override
    public void onBufferingStart() {
        EventBus.getDefault().post(PlayerBufferStateEvent.getBufferingStartEvent(getMusicProgress()));
        setPlaybackState(PlayerStatus.BUFFERING);
    }

    @Override
    public void onBufferingEnd() {
        EventBus.getDefault().post(PlayerBufferStateEvent.getBufferingEndEvent(getMusicProgress()));
        // When buffering ends, the playback state is set from whether the foreground player is
        // actually playing.
        if (isPlaying()) {
            setPlaybackState(PlayerStatus.PLAYING);
        } else {
            setPlaybackState(PlayerStatus.PAUSED);
        }
    }

    @Override
    public void onLoadTrackCompleted() {
        // When the foreground player finishes loading, the background one starts preloading the
        // next track.
        MusicPlayer backgroundPlayer = getBackgroundPlayer();
        prepareNextTrack(backgroundPlayer);
    }

    private void prepareNextTrack(MusicPlayer musicPlayer) {
        // Nothing is preloaded without a next track or without a background player, as on the
        // MediaPlayer path.
        if (tracksManager.getNextTrack() == null || musicPlayer == null) {
            return;
        }

        prepareMusicPlayer(musicPlayer, tracksManager.getNextTrack());
    }

    /**
     * releases the wifi and wake locks, and the receivers as well when asked to
     */
    private void releaseLocksAndReceivers(boolean unregisterReceware) {
        // release locks applied:
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        // Receivers are unregistered only on stop and destroy, and pausing keeps them.
        if (unregisterReceware) {
            if (becomingNoisyReceiver != null) {
                becomingNoisyReceiver.unregister();
                becomingNoisyReceiver = null;
            }
        }

        if (unregisterReceware) {
            if (phoneStateListener != null) {
                phoneStateListener.unregister();
                phoneStateListener = null;
            }
        }

        FirebaseCrashlytics.getInstance().log("Released Locks");

    }

    /**
     * called when the service is destroyed
     */
    @Override
    public void onDestroy() {
        FirebaseCrashlytics.getInstance().log("Player Destroyed");
        // Removes the sticky status, so subscribers registering after the service is gone do not
        // get a stale state.
        EventBus.getDefault().removeStickyEvent(PlayerStateEvent.class);
        subscriptions.unsubscribe();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (musicPlayerAux != null) {
            musicPlayerAux.release();
            musicPlayerAux = null;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app posted through the manager, not only the player
        // ones.
        notificationManager.cancelAll();

        if (remoteControl != null) {
            remoteControl.onDestroy();
        }

        this.unsubscribeTick();
        playerLimiter.stop();
        promotionListener.stop();

        // Runs after the players are released, so locks and receivers are dropped at the very end.
        releaseLocksAndReceivers(true);
    }

    public boolean hasLoadedTracks() {
        return tracksManager.hasLoadedTracks();
    }

    public boolean isLoadingTracks() {
        return tracksManager.isLoadingTracks();
    }

    private boolean isLogged() {
        if (account == null) {
            return false;
        }

        // The account's logged-in value may be null, which counts as logged out.
        Boolean logged = account.isLoggedIn();
        return logged != null && logged;
    }

    private boolean isHD() {
        // True only when the account, its user and that user's preferences are all non-null.
        return account != null && account.getUser() != null && account.getUser().getPreferences() != null;
    }

    private boolean isPremiumOld() {
        return account != null && !account.isUserOrDeviceFree();
    }

    private boolean accountHasFeaturesOf(PlanType premium) {
        if (account == null) {
            return false;
        }
        return account.getCurrentPlan().hasFeaturesOf(premium);
    }

    public boolean isTrackLoved() {
        // Love and hate state is reported only for logged-in users, so when logged out both are
        // false even if the sets hold the key.
        return getCurrentTrack() != null && isLogged() && lovedTracks.contains(getCurrentTrack().getTrackKey());
    }

    public boolean isTrackHated() {
        return getCurrentTrack() != null && isLogged() && hatedTracks.contains(getCurrentTrack().getTrackKey());
    }

    public Track getCurrentTrack() {
        return tracksManager.getCurrentTrack();
    }

    public boolean isPlaying(MusicPlayer player) {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        MusicPlayer currentPlayer = getCurrentMusicPlayer();
        return currentPlayer != null && currentPlayer.isPlaying();
    }

    @Override
    public void pauseMusic() {
        onPause();
        updateNotification(false);
    }

    @Override
    public void resumeMusic() {
        // The Handler is bound to the calling thread's looper, and playback resumes 500 ms later,
        // then the notification is refreshed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                onResume();
                updateNotification(false);
            }
        }, 500);
    }

    /**
     * This will return the duration of the music track that is currenty playing:
     *
     * @return duration of the currnet music track
     */
    public long getDuration() {
        MusicPlayer currentPlayer = getCurrentMusicPlayer();
        // Both values come from the foreground player and are 0 when there is none. The tick,
        // love/hate and status updates all read them this way.
        return currentPlayer != null ? currentPlayer.getDuration() : 0;
    }

    /**
     * This will return the position the currently playing music is at
     *
     * @return postion where the song is at
     */
    public long getMusicProgress() {
        MusicPlayer currentPlayer = getCurrentMusicPlayer();
        return currentPlayer != null ? currentPlayer.getMusicProgress() : 0;
    }

    public GenericPlaylist getPlaylist() {
        return tracksManager.getPlaylist();
    }

    public String getPlaylistName() {
        return tracksManager.getPlaylistName();
    }

    public String getLoadingPlaylistName() {
        return tracksManager.getLoadingPlaylistName();
    }

    private void playMusic() {
        playMusic(true);
    }

    private void playMusic(boolean canUseBackgroundPlayer) {

        Track track = tracksManager.getCurrentTrack();
        GenericPlaylist playlist = tracksManager.getPlaylist();

        // Nothing plays without both a current track and a playlist.
        if (track == null || playlist == null) {
            return;
        }

        LoggerKt.logE(track.getName() + " Position:" + tracksManager.getTrackPosition(), null);

        // The focus result is not checked here, so playback goes ahead even if the request is
        // refused.
        audioManager.setFocusable(this);
        audioManager.requestFocus();

        // Spot plays are reported unless the spot's name, lowercased and trimmed, equals one of
        // the two names listed here.
        if (track.isSpot() && track.getName() != null) {
            ArrayList<String> spotsNotToPost = new ArrayList<>();
            spotsNotToPost.add("superplayer premium");
            spotsNotToPost.add("superplayer é só dar play");
            if (!spotsNotToPost.contains(track.getName().toLowerCase().trim())) {
                EventBus.getDefault().post(new PlaySpotEvent(track, playlist.getName(), getDuration()));
            }
        }
        // Sticky, so screens opened later still receive the track that is playing.
        EventBus.getDefault().postSticky(new PlayMusicEvent(track, playlist));
        // Love and hate flags are read for the new current track before the provider is told.
        playerStateProvider.alterTrack(track, playlist, isTrackLoved(), isTrackHated());

        if (remoteControl != null) {
            remoteControl.setup(track, isConnectionOk(false));
        }
        updateNotification(false);

        // use the preloaded background player when it is ready
        MusicPlayer backgroundPlayer = getBackgroundPlayer();
        MusicPlayer foregroundPlayer = getCurrentMusicPlayer();

        // A ready preload is used only when the caller allows it. The players swap roles, the
        // ready one is started through onPlayerReady, and the old foreground player, now in the
        // background, preloads the track after it.
        if (backgroundPlayer != null && backgroundPlayer.isBackgroundPlayerReady() && canUseBackgroundPlayer) {
            changePlayers(backgroundPlayer, foregroundPlayer);
            onPlayerReady();
            prepareNextTrack(foregroundPlayer);
        } else {
            // Otherwise the roles stay as they are and the foreground player loads the current
            // track. onPlayerReady starts it once it is prepared.
            changePlayers(foregroundPlayer, backgroundPlayer);
            prepareMusicPlayer(foregroundPlayer, track);
        }
    }

    private void changePlayers(MusicPlayer foregroundPlayer, MusicPlayer backgroundPlayer) {
        if (foregroundPlayer != null) {
            // Clears the ready flag as the player moves to the front, so it is not treated as a
            // finished preload later.
            foregroundPlayer.setIsBackgroundPlayerReady(false);
            foregroundPlayer.setIsBackgroundPlayer(false);
        }
        if (backgroundPlayer != null) {
            backgroundPlayer.setIsBackgroundPlayer(true);
            // Reinitializes the player moving to the back, dropping whatever it held before it
            // preloads again.
            backgroundPlayer.initialize(true);
        }
    }

    private void setBackgroundPlayerProperties(MusicPlayer backgroundPlayer) {
        if (backgroundPlayer != null) {
            backgroundPlayer.setIsBackgroundPlayer(true);
        }
    }

    private void setForegroundPlayerProperties(MusicPlayer foregroundPlayer) {
        if (foregroundPlayer != null) {
            foregroundPlayer.setIsBackgroundPlayer(false);
        }
    }

    private void prepareMusicPlayer(MusicPlayer musicPlayer, Track track) {
        String trackUrl = track.getMedia();
        // A file named by the track key with the .spl extension in the app's files directory is
        // used when present. Otherwise the media URL is streamed.
        File track1 = new File(getFilesDir(), track.getTrackKey() + ".spl");
        if (track1.exists()) {
            trackUrl = track1.getPath();
        }
        musicPlayer.prepare(this, trackUrl);
    }

    public class PlayerBinder extends Binder {

        /**
         * Returns the running service, so a bound client in the same process can call its public
         * methods directly.
         */
        public PlayerService getService() {
            return PlayerService.this;
        }
    }
}
