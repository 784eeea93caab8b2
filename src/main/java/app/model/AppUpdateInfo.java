/*
 * Carries update and rating data that arrives nested under the appinfo key of ServerInfo. Gson
 * fills the fields from JSON, and the setters let code set them directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {

    /**
     * Defaults to 10 when the key is absent.
     */
    @SerializedName("rating_interval")
    private int ratingInterval = 10;

    @SerializedName("update_message")
    private String updateMessage;

    @SerializedName("update_path")
    private String updatePath = "";

    @SerializedName("version_code")
    private int versionCode;

    public AppUpdateInfo() {/* Empty */}

    public int getRatingInterval() { return ratingInterval; }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    /**
     * Parses the string form; a null or non-numeric value throws inside the try and is ignored, so
     * the previous value stays (0 if none was ever set).
     */
    public void setVersionCode(String code) {
        try {
            this.versionCode = Integer.parseInt(code);
        } catch(Exception ex) {}
    }

    public int getVersionCode() {
        return versionCode;
    }
}
