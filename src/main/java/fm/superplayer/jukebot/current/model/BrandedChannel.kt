/*
 * Mutable channel holder whose fields are all nullable and default to null; key fulfils the
 * Identifiable contract as a nullable String.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.current.utils.Identifiable

class BrandedChannel(var id: String? = null, override var key: String? = null, var mobileImg: String? = null,
                     var name: String? = null, var url: String? = null, var urlTarget: UrlTarget? = null,
                     var isLinked: Boolean? = null) : Identifiable<String?>
