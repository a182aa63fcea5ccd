/*
 * Process-wide limit on track skips, kept through PlayerCache. A fresh limiter allows MAX_SKIP
 * skips; after the last one, skipping is blocked until timeSkip has passed since the latest skip,
 * and then the count refills. getInstance loads the saved state once per process, or creates and
 * saves a new one.
 */
package fm.superplayer.jukebot.old.communication.skip;

import android.content.Context;

import fm.superplayer.jukebot.current.utils.LoggerKt;
import fm.superplayer.jukebot.old.cache.PlayerCache;

import java.util.Calendar;

public class LimitSkip {

    public static int MAX_SKIP = 6;
    /**
     * 1*60*60*1000 = 3,600,000 ms, one hour.
     */
    public static int TIME_SKIP = 1*60*60*1000;
    /**
     * Copied from the statics at construction; a limiter loaded from storage keeps its saved
     * values.
     */
    private int maxSkips = MAX_SKIP;
    private int skips = MAX_SKIP;
    private long dtLastSkip;
    private int timeSkip= TIME_SKIP;

    private static LimitSkip instance;
    /**
     * Overwritten by every getInstance call and used by onUpdate to save.
     */
    private static Context mContext;

    public static LimitSkip getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new PlayerCache(context).loadLimitSkip();
            if (instance == null) {
                instance = new LimitSkip();
                new PlayerCache(context).saveLimitSkip(instance);
            }
        }
        return instance;
    }

    public void restart() {
        dtLastSkip = 0L;
        skips = maxSkips;
    }

    /**
     * A blocked call changes nothing. For example, with six skips left, six calls bring skips to
     * 0, and a seventh is ignored until an hour after the sixth.
     */
    public void skip() {
        if (isBlock())
            return;
        skips--;
        dtLastSkip = Calendar.getInstance().getTimeInMillis();
        LoggerKt.logD(": "+dtLastSkip);
        onUpdate();
    }

    /**
     * Once the hour has passed, sync resets the counter in memory; nothing is saved until the next
     * skip calls onUpdate.
     */
    public boolean isBlock() {
        if (skips > 0)
            return false;
        Calendar expiration = Calendar.getInstance();
        expiration.setTimeInMillis(dtLastSkip);
        expiration.add(Calendar.MILLISECOND, timeSkip);
        LoggerKt.logD(": "+dtLastSkip);
        if (Calendar.getInstance().after(expiration)) {
            sync();
            return false;
        }
        return true;
    }

    /**
     * Resets whenever timeSkip has passed since the last skip, even if skips remain. With
     * dtLastSkip at 0, the check always passes.
     */
    public void sync() {
        Calendar expiration = Calendar.getInstance();
        expiration.setTimeInMillis(dtLastSkip);
        expiration.add(Calendar.MILLISECOND, timeSkip);
        if (Calendar.getInstance().after(expiration)) {
            restart();
        }
    }

    ////////////////////////////////// STORAGE ///////////////////////////////////

    private void onUpdate() {
        new PlayerCache(mContext).saveLimitSkip(instance);
    }
}
