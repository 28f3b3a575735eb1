package app.connection;

import app.status.ConnectionStatus;

/** Receives the status a service connection reports. */
public interface ConnectionCallback {
    void onReportStatus(ConnectionStatus status);
}
