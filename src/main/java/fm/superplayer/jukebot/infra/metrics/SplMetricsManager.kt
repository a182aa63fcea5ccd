/*
 * Implements MetricsManager with no members and does not store the FirebaseMetrics argument.
 */
package fm.superplayer.jukebot.infra.metrics

import fm.superplayer.jukebot.old.metrics.FirebaseMetrics
import fm.superplayer.jukebot.shared.MetricsManager

class SplMetricsManager(firebaseMetrics: FirebaseMetrics) : MetricsManager {

}
