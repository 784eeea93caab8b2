/*
 * One server entry as delivered in JSON, whose fields default to empty strings or fixed numbers
 * when keys are absent. ServerListCallback wraps each entry of a list in a ServerItem, while
 * BestServerCallback and ConnectionCheckCallback each receive a single entry. The fields are
 * package-private and are read through getters. entryId arrives as a string and is converted by
 * getEntryIdInt.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerEntry implements Serializable {
    @SerializedName("id")
    String entryId = "";
    @SerializedName("server_id")
    String serverId = "";
    @SerializedName("ip")
    String ip = "";
    /**
     * Defaults to 443 when the key is absent.
     */
    @SerializedName("port")
    int port = 443;
    @SerializedName("passwd")
    String password = "";
    @SerializedName("method")
    String encryptMethod = "";
    @SerializedName("countryLong")
    String countryLong = "";
    @SerializedName("countryShort")
    String countryShort = "";
    @SerializedName("flag")
    String flagUrl = "";
    @SerializedName("ck_UserID")
    String userId = "";
    @SerializedName("ck_PubKey")
    String pubKey = "";
    @SerializedName("domainName")
    String domainName = "";
    @SerializedName("browser")
    String browser = "";
    /**
     * Kept as a string, not a number, so it is passed on exactly as it was received.
     */
    @SerializedName("num_conn")
    String numConn = "";
    /**
     * BestServerCallback treats an entry whose configData is empty as a failure.
     */
    @SerializedName("configData")
    String configData = "";
    @SerializedName("download_url")
    String downloadUrl = "";
    /**
     * Both check values default to 0 when their keys are absent.
     */
    @SerializedName("check_time")
    int checkTime = 0;
    @SerializedName("check_timeout")
    int checkTimeout = 0;

    /**
     * Defaults to 1 when the key is absent.
     */
    @SerializedName("server_type")
    int serverType = 1;

    @SerializedName("v2ray_mode")
    String v2rayMode = "";

    public ServerEntry() {}

    public int getCheckTime() { return checkTime; }

    public int getCheckTimeout() { return checkTimeout; }

    public String getPubKey() { return pubKey; }

    public String getUserId() { return userId; }

    public String getConfigData() { return configData; }

    public String getCountryLong() { return countryLong; }

    public String getCountryShort() { return countryShort; }

    public String getDomainName() { return domainName; }

    public String getDownloadUrl() { return downloadUrl; }

    public String getFlagUrl() { return flagUrl; }

    /**
     * Returns 0 when the id is null, empty or not an integer, so a result of 0 can't be told apart
     * from a real id of 0.
     */
    public int getEntryIdInt() {
        try {
            return Integer.parseInt(entryId);
        } catch(Exception ex) {}
        return 0;
    }

    public String getIp() { return ip; }

    public String getEncryptMethod() { return encryptMethod; }

    public String getNumConn() { return numConn; }

    public String getPassword() { return password; }

    public String getBrowser() { return browser; }

    public int getPort() { return port; }

    public int getServerType() { return serverType; }

    public String getV2rayMode() { return v2rayMode; }

}
