package app.failure;

import app.status.ConnectionStatus;

/** Told when a service connection fails. */
public interface FailureListener {
    void onFailure(ConnectionStatus status);
}
