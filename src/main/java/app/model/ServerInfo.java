/*
 * Server response that ConnectCallback parses and hands to Prefs.saveUser. The getters for city,
 * country and isp map null or empty values to an empty string. getTorList returns the raw value,
 * which may be null.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ServerInfo extends BaseModel {
    @SerializedName("token")
    public String token;

    @SerializedName("id")
    public String serverId;

    @SerializedName("isp")
    private String isp;

    @SerializedName("country")
    public String country;

    @SerializedName("city")
    public String city;

    @SerializedName("tor_list")
    public String torList;

    @SerializedName("level")
    public String level;

    /**
     * Nested update info; it is null when the appinfo key is missing.
     */
    @SerializedName("appinfo")
    public AppUpdateInfo appInfo;

    public ServerInfo() {
    }

    public String getCity() {
        if (TextUtils.isEmpty(city))
            return "";
        else return city;
    }

    public String getCountry() {
        if (TextUtils.isEmpty(country))
            return "";
        else return country;
    }

    public String getIsp() {
        if (TextUtils.isEmpty(isp))
            return "";
        else return isp;
    }

    public String getTorList() { return torList; }
}
