/*
 * Nested connection object of LocationInfo; only the isp key is mapped, and it defaults to empty.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConnectionInfo implements Serializable {
    @SerializedName("isp")
    public String isp = "";

    public ConnectionInfo() {}

}
