/*
 * Maps incoming deep link URIs to the methods that open the matching screens. A fixed table of 48
 * URI templates, each tied to a target class and a method name, is scanned in order by parseUri,
 * which returns the first matching entry or null. The same route set is repeated under four URI
 * schemes. It covers playlist play (with and without a trailing slash or a track), album and
 * artist play, promotion detail with a status query, and album, artist, category, filter and
 * playlist detail. The table is built once when the class loads and cannot be changed afterward,
 * so every instance shares it and adding a route means editing the list.
 */
package fm.superplayer.jukebot.current.injection;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.Parser;

import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity;
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity;
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity;
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity;
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity;
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Contains the list of all deep link routes supported by the app module.
 */
public final class AppDeepLinkModuleLoader implements Parser {

  /**
   * Order in this list matters because parseUri stops at the first match. Within each scheme the
   * playlist templates run from most specific to least: the trailing-slash play form and the
   * {track} form, then the bare /play form, then the bare {key} form. So wherever several
   * templates could fit a play link, the startAndPlay entry is reached before start. Each entry is
   * of METHOD type and names its handler by a string, so renaming startAndPlay, startPlayDeepLink,
   * startDeepLink or start on the target classes is not caught by the compiler and breaks those
   * routes. The promotion and promotions forms route to the same method. Any add, remove or set on
   * this list throws UnsupportedOperationException.
   */
  public static final List<DeepLinkEntry> REGISTRY =
      Collections.unmodifiableList(
          Arrays.asList(
          new DeepLinkEntry("bradescomusic://playlist/{key}/play/", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("louve://playlist/{key}/play/", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("sbthits://playlist/{key}/play/", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("spl://playlist/{key}/play/", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("bradescomusic://playlist/{key}/play/{track}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("louve://playlist/{key}/play/{track}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("sbthits://playlist/{key}/play/{track}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("spl://playlist/{key}/play/{track}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("bradescomusic://album/{key}/play", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("bradescomusic://artist/{key}/play", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("bradescomusic://playlist/{key}/play", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("louve://album/{key}/play", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("louve://artist/{key}/play", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("louve://playlist/{key}/play", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("sbthits://album/{key}/play", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("sbthits://artist/{key}/play", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("sbthits://playlist/{key}/play", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("spl://album/{key}/play", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("spl://artist/{key}/play", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startPlayDeepLink"),
          new DeepLinkEntry("spl://playlist/{key}/play", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "startAndPlay"),
          new DeepLinkEntry("bradescomusic://promotion/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("bradescomusic://promotions/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("louve://promotion/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("louve://promotions/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("sbthits://promotion/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("sbthits://promotions/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("spl://promotion/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("spl://promotions/{key}?status={status}", Type.METHOD, PromotionDetailActivity.DeepLinkPromotionDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("bradescomusic://album/{key}", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("bradescomusic://artist/{key}", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("bradescomusic://category/{key}", Type.METHOD, CategoryPlaylistActivity.DeepLinkCategoryIntent.class, "startDeepLink"),
          new DeepLinkEntry("bradescomusic://filter/{key}", Type.METHOD, FilterPlaylistsActivity.DeepLinkFilterPlaylistIntent.class, "startDeepLink"),
          new DeepLinkEntry("bradescomusic://playlist/{key}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "start"),
          new DeepLinkEntry("louve://album/{key}", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("louve://artist/{key}", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("louve://category/{key}", Type.METHOD, CategoryPlaylistActivity.DeepLinkCategoryIntent.class, "startDeepLink"),
          new DeepLinkEntry("louve://filter/{key}", Type.METHOD, FilterPlaylistsActivity.DeepLinkFilterPlaylistIntent.class, "startDeepLink"),
          new DeepLinkEntry("louve://playlist/{key}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "start"),
          new DeepLinkEntry("sbthits://album/{key}", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("sbthits://artist/{key}", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("sbthits://category/{key}", Type.METHOD, CategoryPlaylistActivity.DeepLinkCategoryIntent.class, "startDeepLink"),
          new DeepLinkEntry("sbthits://filter/{key}", Type.METHOD, FilterPlaylistsActivity.DeepLinkFilterPlaylistIntent.class, "startDeepLink"),
          new DeepLinkEntry("sbthits://playlist/{key}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "start"),
          new DeepLinkEntry("spl://album/{key}", Type.METHOD, AlbumDetailActivity.DeepLinkAlbumDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("spl://artist/{key}", Type.METHOD, ArtistDetailActivity.DeepLinkArtistDetailIntent.class, "startDeepLink"),
          new DeepLinkEntry("spl://category/{key}", Type.METHOD, CategoryPlaylistActivity.DeepLinkCategoryIntent.class, "startDeepLink"),
          new DeepLinkEntry("spl://filter/{key}", Type.METHOD, FilterPlaylistsActivity.DeepLinkFilterPlaylistIntent.class, "startDeepLink"),
          new DeepLinkEntry("spl://playlist/{key}", Type.METHOD, PlaylistDetailActivity.DeepLinkPlaylistDetailIntent.class, "start")
      ));

  /**
   * Implements the Parser lookup as a linear scan over REGISTRY, so cost grows with the number of
   * routes: at most 48 comparisons for a URI that matches nothing. Example: for a playlist link
   * with key 42 ending in /play/7, the entries are tried in list order and the first one whose
   * pattern fits is returned.
   */
  @Override
  public DeepLinkEntry parseUri(String uri) {
    for (DeepLinkEntry entry : REGISTRY) {
      // Returning at once means later, broader templates such as playlist/{key} are never
      // consulted for a URI that an earlier entry already accepts.
      if (entry.matches(uri)) {
        return entry;
      }
    }

    // Null signals that none of the 48 templates fits, including any URI under a scheme not listed
    // above, so callers must check for it before using the entry.
    return null;
  }
}
