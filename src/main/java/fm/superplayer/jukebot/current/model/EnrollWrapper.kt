/*
 * Wraps a mutable list of strings in the enroll field.
 */
package fm.superplayer.jukebot.current.model

import java.util.ArrayList

class EnrollWrapper(val enroll: ArrayList<String>)
