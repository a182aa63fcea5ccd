/*
 * Defines a Playlist subtype whose constructor passes each argument to Playlist in order. It
 * inserts a fixed true between isCollaborative and trackCount, so callers never choose that value.
 */
package fm.superplayer.jukebot.current.domain

import fm.superplayer.jukebot.current.model.Arts
import fm.superplayer.jukebot.current.model.DownloadInfo
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.Track

import java.util.ArrayList

/**
 * Every parameter is optional: the objects and flags default to null, and trackCount and playCount
 * default to 0. So UserPlaylist() gives a playlist with null fields, zero counts and the fixed
 * true.
 */
class UserPlaylist(id: String?=null,
                   key: String?=null,
                   name: String? = null,
                   tracks: ArrayList<Track>? = null,
                   description: String? = null,
                   coverUrl: String?=null,
                   shareUrl: String?=null,
                   public: Boolean?=null,
                   arts: Arts? = null,
                   isFavorite: Boolean?=null,
                   isOffline: Boolean?=null,
                   isCollaborative: Boolean?=null,
                   trackCount: Int?=0,
                   playCount: Int?=0,
                   downloadInfo: DownloadInfo?=null): Playlist(id, key, name, tracks, description, coverUrl, shareUrl, public, arts, isFavorite, isOffline,
    isCollaborative,true, trackCount, playCount, downloadInfo)
