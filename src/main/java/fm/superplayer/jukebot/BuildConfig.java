/**
 * Stands in for the BuildConfig that the Android build generates: the values the code reads.
 */
package fm.superplayer.jukebot;

public final class BuildConfig {
  public static final String FLAVOR = "superplayer";
}
