package app.model;

/**
 * Fields read from the remote config document.
 */
public class RemoteConfig {
    public String serverList;
    public String updateMessage;
    public String updatePath;
    public String versionCode;

    public RemoteConfig() {}
}
