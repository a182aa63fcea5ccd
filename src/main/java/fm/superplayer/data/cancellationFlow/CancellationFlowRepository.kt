/*
 * Declares an empty interface for the cancellation flow repository, with no members.
 */
package fm.superplayer.data.cancellationFlow

interface CancellationFlowRepository
