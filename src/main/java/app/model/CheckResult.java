/*
 * Result of a check request, parsed by UpdateCheckCallback, which passes all three fields on to
 * its caller.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckResult implements Serializable {

    @SerializedName("success")
    public boolean success;

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("check_timeout")
    public int checkTimeout = 0;

    public CheckResult() {

    }
}
