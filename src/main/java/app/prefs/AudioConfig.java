/*
 * Groups fixed integer audio settings as public constants, with no state or behavior.
 */
package app.prefs;

public class AudioConfig {
    
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNEL_COUNT = 2;
    public static final int BITS_PER_SAMPLE = 16;
    public static final int BIT_RATE = 128000;
    
}
