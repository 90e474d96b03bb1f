package messageevent;

/**
 * Posted by the home screen after it re-read the unread message count, for views that show it.
 */
public class MessageRefreshEvent {
}
