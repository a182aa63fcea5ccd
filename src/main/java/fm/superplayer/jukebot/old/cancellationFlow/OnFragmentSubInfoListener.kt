/*
 * Declares an empty interface with no members or methods to implement.
 */
package fm.superplayer.jukebot.old.cancellationFlow

interface OnFragmentSubInfoListener
