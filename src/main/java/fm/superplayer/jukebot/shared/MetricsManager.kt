/*
 * Declares an empty marker interface that requires no members from its implementations.
 */
package fm.superplayer.jukebot.shared

interface MetricsManager
