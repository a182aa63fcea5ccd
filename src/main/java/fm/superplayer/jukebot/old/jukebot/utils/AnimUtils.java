/*
 * Fades views in and out with AlphaAnimation and switches visibility at the ends. The cross-fade
 * chains its halves through listeners: the second view's fade-in is only built and started from
 * the end callback of the first view's fade-out, so the two never overlap.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimUtils {

	/**
	 * Each half runs for duration / 2 with integer division, so 500 gives 250 ms out then 250 ms
	 * in, and 501 also gives 250 and 250.
	 */
	public static void setFadeOutFadeInAnimation(final View viewOut, final View viewIn, final boolean fadeToGone, final int duration) {
		final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(duration / 2);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE frees the view's layout space, while INVISIBLE keeps it.
				if (fadeToGone) viewOut.setVisibility(View.GONE);
				else viewOut.setVisibility(View.INVISIBLE);
				viewOut.clearAnimation();
				AlphaAnimation anim = new AlphaAnimation(0, 1);
				anim.setDuration(duration / 2);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// The incoming view becomes visible only as its fade starts, so until the
						// outgoing fade ends it keeps whatever visibility it had.
						viewIn.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						viewIn.clearAnimation();
					}
				});
				viewIn.startAnimation(anim);
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		viewOut.startAnimation(fadeOutAnimation);
	}

	/**
	 * Takes the incoming view first and swaps the order when forwarding, with a 500 ms total
	 * duration.
	 */
	public static void setFadeOutFadeInAnimation(View viewIn, View viewOut, boolean fadeToGone) {
		setFadeOutFadeInAnimation(viewOut, viewIn, fadeToGone, 500);
	}

	/**
	 * Fades viewOut to GONE and then viewIn in; the arguments go out in viewIn, viewOut order
	 * because the three-argument overload lists the incoming view first.
	 */
	public static void setFadeOutFadeInAnimation(View viewOut, View viewIn) {
		setFadeOutFadeInAnimation(viewIn, viewOut, true);
	}

	/**
	 * Fades one view over the full duration and hides it only at the end, so it stays laid out
	 * while fading.
	 */
	public static void setFadeOutAnimation(final View viewOut, final boolean fadeToGone,final int duration) {
		final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(duration);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (fadeToGone) viewOut.setVisibility(View.GONE);
				else viewOut.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		viewOut.startAnimation(fadeOutAnimation);
	}

	public static void setFadeOutAnimation(View viewOut, final int duration) {
		setFadeOutAnimation(viewOut, false, duration);
	}

	public static void setFadeInAnimation(final View viewIn,final int duration) {
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(duration);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				viewIn.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		viewIn.startAnimation(anim);
	}

	/**
	 * Uses 500 ms, the same total the cross-fade uses.
	 */
	public static void setFadeInAnimation(View viewIn) {
		setFadeInAnimation(viewIn, 500);
	}

}
