/*
 * Abstract root of the session payloads; each subtype decides whether SessionUpload.sendSession
 * counts it toward progress.
 */
package app.data.session;

public abstract class SessionData {
    public abstract boolean shouldIncreaseSessionCount();
}
