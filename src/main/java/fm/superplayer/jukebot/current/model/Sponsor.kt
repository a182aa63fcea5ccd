/*
 * Mutable sponsor details: name, link, logo and reverse logo, all optional.
 */
package fm.superplayer.jukebot.current.model

class Sponsor (
    var name: String? = null,
    var link: String? = null,
    var logo: String? = null,
    var logoReverse: String? = null)
