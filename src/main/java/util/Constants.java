/*
 * Final class whose only constructor is private, so it cannot be instantiated or subclassed.
 */
package util;

public final class Constants {
    private Constants() {
    }
}
