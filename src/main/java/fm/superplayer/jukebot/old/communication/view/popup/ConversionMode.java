/*
 * Serializable base whose subclasses supply clickAction; the transient context is excluded from
 * serialization.
 */
package fm.superplayer.jukebot.old.communication.view.popup;

import android.content.Context;

import java.io.Serializable;

public abstract class ConversionMode implements Serializable {

	protected transient Context context;

	public ConversionMode( PremiumFeature premiumFeature ) {
	}

	public abstract void clickAction();
}
