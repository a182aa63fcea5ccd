/*
 * Annotation naming the deep link paths a type handles; CLASS retention keeps it in class files
 * but hides it from runtime reflection.
 */
package fm.superplayer.jukebot.current.domain.workers.deeplink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DeepLinkProvider {
    /** Provided supported deep link paths. */
    String[] value();
}
