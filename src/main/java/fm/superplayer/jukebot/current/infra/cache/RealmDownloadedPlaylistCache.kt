/*
 * Reads the DownloadedPlaylist records stored in Realm: it counts them, finds one by playlist key,
 * lists the finished ones or lists all of them. Every query is deferred, so Realm is read at
 * subscription time rather than when the method is called.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist

import rx.Observable
import rx.Single

object RealmDownloadedPlaylistCache :
    BaseRealmCache<DownloadedPlaylist>(), DownloadedPlaylistCache {

    override fun count(): Single<Int> =
            Single.fromCallable { count { it.where(DownloadedPlaylist::class.java) }.toInt() }

    override fun get(key: String): Single<Playlist> =
            Single.defer {
                // Matches on the nested playlist.key field. If several records share the key,
                // findFirst returns just one.
                val playlist = copyOneFromRealm { realm -> realm.where(DownloadedPlaylist::class.java).equalTo("playlist.key", key).findFirst() }
                // When nothing matches, the Single emits null instead of an error.
                Single.just(playlist?.mapToPlaylist(true))
            }

    override fun getAllCompleted(): Observable<Playlist> =
            Observable.defer {
                copyManyFromRealm {
                    // Keeps only records whose isDownloadOnProgress is false. A null result from
                    // copyManyFromRealm becomes an empty Observable.
                    it.where(DownloadedPlaylist::class.java).equalTo("isDownloadOnProgress", false).findAll()
                }?.map { it.mapToPlaylist(false) }?.let { Observable.from(it) } ?: Observable.empty()
            }

    override fun getAll(): Observable<DownloadedPlaylist> =
            Observable.defer {
                // Emits the stored records as they are, without converting them to Playlist.
                Observable.from(copyManyFromRealm {
                    it.where(DownloadedPlaylist::class.java).findAll()
                })
            }
}
