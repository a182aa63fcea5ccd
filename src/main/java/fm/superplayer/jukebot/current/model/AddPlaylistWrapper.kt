/*
 * Wraps one optional account playlist under the field name playlist, null by default.
 */
package fm.superplayer.jukebot.current.model

class AddPlaylistWrapper(val playlist: AccountPlaylistResponse? = null)
