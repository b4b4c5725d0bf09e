package update;

/**
 * The newest version as cached from the update server.
 */
public final class VersionInfo {
    public String version;
    public String url;
    public String notes;
}
