/*
 * Pairs a type string with an optional playlist for one content entry.
 */
package fm.superplayer.jukebot.old.api.model.brandedchannel

import fm.superplayer.jukebot.old.api.model.GenericPlaylist

class ContentItem(
    val type: String? = null,
    val playlist: GenericPlaylist? = null
)
