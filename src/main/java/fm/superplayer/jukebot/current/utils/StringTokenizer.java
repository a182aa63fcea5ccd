package fm.superplayer.jukebot.current.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Utility class for tokenizing a string based on a delimiter.
 */
public class StringTokenizer {

	/**
	 * Tokenizes a given string "stringToTokenize" based on a
	 * specified delimiter, which is used as a regular expression.
	 *
	 * @param stringToTokenize The string which has to be tokenized.
	 * @param delimiter The delimiter which applies on the string.
	 * @return A list of strings, which is the tokens from the string
	 * that was passed, or null if any of the parameters
	 * passed were null.
	 */
	public static List<String> tokenizeString(String stringToTokenize, String delimiter) {
		List<String> tokenizedStringList = null;

		// A null in either argument yields null, not an empty list.
		if (stringToTokenize != null && delimiter != null) {
			// The regex split drops trailing empty tokens, so "a,,b,," split on "," gives [a, "",
			// b]. The fixed-size list rejects add and remove.
			tokenizedStringList = Arrays.asList(stringToTokenize.split(delimiter));
		}

		return tokenizedStringList;
	}
}
