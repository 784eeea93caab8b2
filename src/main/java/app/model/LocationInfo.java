/*
 * Location details that Gson fills from the country_name, city and connection keys. The getters
 * turn null or empty values into empty strings, so the callbacks' timeout log messages get text
 * rather than null. saveIspInfo writes the object to the Prefs store under a fixed key.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.settings.Prefs;

public class LocationInfo implements Serializable {
    @SerializedName("country_name")
    public String countryName = "";
    @SerializedName("city")
    public String city = "";

    @SerializedName("connection")
    public ConnectionInfo connection = new ConnectionInfo();

    public LocationInfo() {
        connection = new ConnectionInfo();
    }

    public String getCity() {
        if (TextUtils.isEmpty(city))
            return "";
        else
            return city;
    }

    public String getCountryName() {
        if (TextUtils.isEmpty(countryName))
            return "";
        else return countryName;
    }

    public String getIsp() {
        // connection can still be null when the JSON holds an explicit null, which Gson assigns
        // over the default, hence the null check before reading isp.
        if (connection == null || TextUtils.isEmpty(connection.isp))
            return "";
        else return connection.isp;
    }

    public void saveIspInfo() {
        Prefs.getStore().put("ISP_INFO", this);
    }
}
