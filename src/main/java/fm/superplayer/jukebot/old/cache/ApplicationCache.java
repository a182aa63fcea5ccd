/*
 * Stores app-level state in the shared preferences handled by CacheObjects: the last saved
 * version, a serialized CommunicationRole and the review-popup flag. It also reads back a stored
 * Account. Reading the Account falls through a chain of Gson configurations, and each failed parse
 * becomes null.
 */
package fm.superplayer.jukebot.old.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fm.superplayer.jukebot.current.utils.LoggerKt;
import fm.superplayer.jukebot.old.api.model.Account;
import fm.superplayer.jukebot.old.communication.CommunicationRole;

import java.text.DateFormat;

public class ApplicationCache extends CacheObjects {

    public ApplicationCache(Context context) {
        super(context);
    }

    /**
     * Any exception, not only a JSON syntax error, becomes null here, so the caller moves on to
     * the next format.
     */
    private Account tryLoadAccount(Gson gson, String key) {
        try {
            return loadObject(gson, key, Account.class, null);
        } catch (Exception e) {
            return null;
        }
    }

    private Account tryLoadAccount(String key, String dateFormat) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat(dateFormat);
        return tryLoadAccount(gsonBuilder.create(), key);
    }

    private Account tryLoadAccount(String key, int dateType) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat(dateType);
        return tryLoadAccount(gsonBuilder.create(), key);
    }

    // Tries several date formats in turn, since stored accounts may use any of them
    private Account loadAccountObject(String key) {
        // The first format that yields a non-null account wins, so DateFormat.FULL takes
        // precedence over the pattern and the SHORT, MEDIUM and LONG styles.
        Account account = tryLoadAccount(key, DateFormat.FULL);
        if (account != null)
            return account;

        account = tryLoadAccount(key, "d/m/yyyy");
        if (account != null)
            return account;

        for (int dateType : new int[]{DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG}) {
            account = tryLoadAccount(key, dateType);
            if (account != null)
                return account;
        }

        // Reached either when nothing is stored under the key or when every format failed; the
        // caller gets null in both cases.
        return null;
    }

    public Account loadAccount() {
        Account account;
        // The key is the fully qualified name of Account, so renaming or moving that class changes
        // the key and leaves earlier stored data unread.
        String accountName = Account.class.getName();
        LoggerKt.logD(accountName);
        account = loadAccountObject(accountName);

        return account;
    }

    public void saveLastVersion(final int currentVersion) {
        saveInt("VERSION", currentVersion);
    }

    public int loadLastVersion() {
        return loadInt("VERSION", 0);
    }

    /**
     * A stored version of 0, a missing entry and a missing preferences file all count as a fresh
     * install.
     */
    public boolean isInstall() {
        int version = loadLastVersion();
        return version == 0;
    }

    /**
     * The given class drives deserialization, so a subclass can be restored. init(context) runs
     * only on a non-null result, and an absent or unparseable role comes back as null.
     */
    public CommunicationRole loadCommunicationRole(final Class<? extends CommunicationRole> communicationRoleClass) {
        CommunicationRole communicationRole = loadObject(COMMUNICATION_ROLE, communicationRoleClass, null);
        if (communicationRole != null){
            communicationRole.init(this.context);
        }
        return communicationRole;
    }

    public void removeCommunicationRole() {
        removeKey(COMMUNICATION_ROLE);
    }

    public boolean hasShownReviewPopup() {
        return loadBoolean(HAS_SHOWN_REVIEW_POPUP, false);
    }

    public void setShownReviewPopup(boolean hasShownReviewPopup) {
        saveBoolean(HAS_SHOWN_REVIEW_POPUP, hasShownReviewPopup);
    }

    private static final String COMMUNICATION_ROLE = "COMMUNICATION_ROLE";
    private static final String HAS_SHOWN_REVIEW_POPUP = "HAS_SHOWN_REVIEW_POPUP";
}
