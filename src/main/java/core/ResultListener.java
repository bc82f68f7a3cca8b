/*
 * Callback that Session.report calls with the reporting session and its result.
 */
package core;

public interface ResultListener {
    void onResult(Session session, SessionResult result);
}
