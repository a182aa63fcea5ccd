/*
 * Holds one term string, exposed read-only through getTerm().
 */
package fm.superplayer.jukebot.old.api.model;

public class AutoCompleteTerm {

    public AutoCompleteTerm() {
    }

    String term;

    public String getTerm() {
        return term;
    }
}
