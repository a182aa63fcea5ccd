package fm.superplayer.jukebot.old.jukebot.utils;

import android.app.Activity;
import android.util.Size;

import javax.inject.Inject;

/**
 * The screen size of the activity it is injected with.
 */
public class ScreenInfo {

    @Inject
    Activity activity;

    @Inject
    public ScreenInfo() {
    }

    public Size getScreenDimension() {
        return ScreenUtils.getScreenDimension(activity);
    }
}
