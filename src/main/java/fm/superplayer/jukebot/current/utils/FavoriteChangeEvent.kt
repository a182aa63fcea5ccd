/*
 * Holds no data; creating an instance is the whole signal it carries.
 */
package fm.superplayer.jukebot.current.utils

class FavoriteChangeEvent
