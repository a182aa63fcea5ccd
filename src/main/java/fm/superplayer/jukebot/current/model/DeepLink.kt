/*
 * Pairs a deep link action with its string parameters and raw data.
 */
package fm.superplayer.jukebot.current.model

import java.util.HashMap

class DeepLink(
        val action: DeepLinkAction,
        val parameters: HashMap<String, String>,
        val rawData: String
)
