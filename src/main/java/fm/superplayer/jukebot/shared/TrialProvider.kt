/*
 * Declares an empty marker interface with no members; SplTrialProvider implements it.
 */
package fm.superplayer.jukebot.shared

interface TrialProvider
