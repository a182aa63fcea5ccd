/*
 * Checks the running device's SDK level and picks the background setter that level supports.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AndroidAPIUtils {

	/**
	 * Inclusive test: on a LOLLIPOP device (API 21), passing 21 gives true.
	 */
	public static boolean isPosOrEqual(int value) {
		return android.os.Build.VERSION.SDK_INT >= value;
	}

	/**
	 * Strict counterpart of isPosOrEqual, so for any value exactly one of the two is true; on API
	 * 23, isPreM is false and isPreN is true.
	 */
	public static boolean isPre(int value) {
		return android.os.Build.VERSION.SDK_INT < value;
	}

	public static boolean isPosOrEqualJellyBean() {
		return isPosOrEqual(android.os.Build.VERSION_CODES.JELLY_BEAN);
	}

	public static boolean isPosOrEqualJellyBeanMr1() {
		return isPosOrEqual(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1);
	}

	public static boolean isPosOrEqualJellyBeanMr2() {
		return isPosOrEqual(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2);
	}

	public static boolean isPreJellyBean() {
		return isPre(android.os.Build.VERSION_CODES.JELLY_BEAN);
	}

	public static boolean isPosOrEqualLollipop() {
		return isPosOrEqual(android.os.Build.VERSION_CODES.LOLLIPOP);
	}

	public static boolean isPreM() {
		return isPre(android.os.Build.VERSION_CODES.M);
	}

	public static boolean isPreLollipop() {
		return isPre(android.os.Build.VERSION_CODES.LOLLIPOP);
	}

	public static boolean isPreN() {
		return isPre(android.os.Build.VERSION_CODES.N);
	}

	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	private static void setBackgroundJellyBean(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	@SuppressWarnings("deprecation")
	private static void setBackgroundDeprecated(View view, Drawable drawable) {
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * Calls View.setBackground from JELLY_BEAN on and the deprecated setBackgroundDrawable below
	 * it; the annotations on the two helpers only silence lint for the branch each runs in.
	 */
	public static void setBackground(View view, Drawable drawable) {
		if (isPosOrEqualJellyBean()) {
			setBackgroundJellyBean(view, drawable);
		} else {
			setBackgroundDeprecated(view, drawable);
		}
	}
}
