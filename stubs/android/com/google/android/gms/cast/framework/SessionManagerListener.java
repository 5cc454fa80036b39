// Stand-in for the Cast framework's SessionManagerListener (only the callbacks the app implements).
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {
    void onSessionStarted(T session, String sessionId);

    void onSessionEnded(T session, int error);
}
