/*
 * Class with no members whose private constructor prevents instantiation.
 */
package app.eventbus.android;

public final class AndroidUtils {

    private AndroidUtils() { }
}
