package app.miner;

/**
 * Fields stay null, false or 0 when the session object is absent.
 */
public final class SessionInfo {
    public String statusDescription;
    public boolean statusAccepted;
    public boolean statusConnected;
    public long timestampStart;
}
