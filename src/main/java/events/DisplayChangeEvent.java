package events;

/**
 * The Chinese display setting (characters, pinyin or both) changed; open lesson screens redraw
 * their text. Posted sticky, so a screen that is not started hears it when it starts.
 */
public class DisplayChangeEvent {
}
