package events;

/**
 * Posted by an introduction page when the user asks for the next page.
 */
public class NextPageEvent {
}
