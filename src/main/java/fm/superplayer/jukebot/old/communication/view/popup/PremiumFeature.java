/*
 * Lists the features a plan can unlock and decides whether a feature is enabled for a given
 * PlanType. The tier checks are nested: Premium Old calls the Free check, Premium calls Premium
 * Old, and Superpremium calls Premium, each adding its own features, so every higher tier includes
 * all features of the tiers below it.
 */
package fm.superplayer.jukebot.old.communication.view.popup;

import fm.superplayer.jukebot.old.api.model.PlanType;

public enum PremiumFeature {
	NONE,
	
	PLAY,
	PLAY_TIME,
	UNLIMITED_SKIPS,
	UNBLOCKED_PLAYLISTS,	
	HD_MUSIC,
	MIX,
	NO_SPOT,
	
	BACK_TRACK,
	LIMITED_DOWNLOAD,
	UNLIMITED_DOWNLOAD,
	PLAYLIST_TRACK_ON_DEMAND,
	ARTIST_ALBUM_TRACK_ON_DEMAND,
	ARTIST_ON_DEMAND,
	ALBUM_ON_DEMAND,
	OFFLINE_MODE,
	FAVORITE_PLAYLIST,
	LOVE_HATE_TRACK,
	PLAY_SEARCHED_TRACK_ON_DEMAND,
	CREATE_PLAYLIST,
	SUBSCRIBE_TO_PROMOTION,
	EVALUATE_PLAYLIST;

	/**
	 * Any plan other than the four listed cases yields false; a null plan makes the switch throw
	 * NullPointerException.
	 */
	public boolean isEnabledForPlan( PlanType plan ) {
		switch (plan) {
		case FREE:
			return isEnableForFree();
		case PREMIUM_OLD:
			return isEnableForPremiumOld();
		case PREMIUM:
			return isEnableForPremium();
		case SUPERPREMIUM:	
			return isEnableForSuperpremium();		

		default:
			return false;
		}
	}

	//---------------------------- FREE---------------------------------------------------------------------

	public boolean isEnableForFree() {
		// Free unlocks only NONE and PLAY.
		return this == NONE || this == PLAY;
	}

	//---------------------------- PREMIUM OLD---------------------------------------------------------------------

	public boolean isEnableForPremiumOld() {
		return isEnableForFree() || this == EVALUATE_PLAYLIST || this == LOVE_HATE_TRACK || this == FAVORITE_PLAYLIST
				|| this == PLAY_TIME || this == MIX || this == UNLIMITED_SKIPS || this == UNBLOCKED_PLAYLISTS
				|| this == NO_SPOT || this == HD_MUSIC;
	}

	//---------------------------- PREMIUM---------------------------------------------------------------------

	public boolean isEnableForPremium() {
		return isEnableForPremiumOld() || this == BACK_TRACK || this == LIMITED_DOWNLOAD
				|| this == PLAYLIST_TRACK_ON_DEMAND || this == OFFLINE_MODE;
	}

	//---------------------------- SUPERPREMIUM---------------------------------------------------------------------

	public boolean isEnableForSuperpremium() {
		// Example: ARTIST_ON_DEMAND is false for Premium, but this check makes it true for
		// Superpremium.
		return isEnableForPremium() || this == UNLIMITED_DOWNLOAD || this == ARTIST_ON_DEMAND || this == ALBUM_ON_DEMAND
				|| this == ARTIST_ALBUM_TRACK_ON_DEMAND || this == CREATE_PLAYLIST || this == SUBSCRIBE_TO_PROMOTION;
	}
}
