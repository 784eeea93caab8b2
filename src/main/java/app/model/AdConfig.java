/*
 * Holds ad settings that Gson fills from the JSON keys in the SerializedName annotations, while
 * field initializers and the constructor give defaults for any key the response leaves out.
 * Callers read ad unit ids and timing values through the getters. saveAdConfig writes the whole
 * object to the Prefs store, and preloadAds passes the custom ad list to Prefs, which
 * AdConfigCallback does before it reports success.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.settings.Prefs;

public class AdConfig implements Serializable {
    @SerializedName("ad_level")
    private int adLevel = 0;

    @SerializedName("show_myadvert")
    private int showMyAdvert = 0;

    @SerializedName("myadvert_mininterval")
    private int myAdvertMinInterval = 0;

    @SerializedName("resumeadvert_mininterval")
    private int resumeAdvertMinInterval = 60;

    @SerializedName("interstitial1_timelen")
    private int interstitial1TimeLen = 10;

    @SerializedName("interstitial2_timelen")
    private int interstitial2TimeLen = 1800;

    @SerializedName("ad_app_id")
    private String adAppId;
    @SerializedName("banner1_id")
    private String banner1Id;
    @SerializedName("interstitial1_id")
    private String interstitial1Id;
    @SerializedName("interstitial2_id")
    private String interstitial2Id;
    @SerializedName("interstitial3_id")
    private String interstitial3Id;

    /**
     * Stays null when the response has no myadvert_list key, and is passed to Prefs unchanged in
     * that case.
     */
    @SerializedName("myadvert_list")
    private ArrayList<AdItem> adList;

    public AdConfig() {
        adLevel = 0;
        adAppId = "ca-app-pub-0000000000000000~0000000000";
        banner1Id = "ca-app-pub-0000000000000000/0000000001";
        interstitial1Id = "ca-app-pub-0000000000000000/0000000002";
        interstitial2Id = "ca-app-pub-0000000000000000/0000000002";
        interstitial3Id = "ca-app-pub-0000000000000000/0000000002";
    }

    public String getAdAppId() {
        return adAppId;
    }

    /**
     * Screens 1 and 2 select their own ids; any other value, including 0 or a negative number,
     * falls through to the third id.
     */
    public String getInterstitialId(int adScreen) {
        if (adScreen == 1)
            return interstitial1Id;
        else if (adScreen == 2)
            return interstitial2Id;
        else return interstitial3Id;
    }

    public int getAdLevel() {
        return adLevel;
    }

    public String getBanner1Id() {
        return banner1Id;
    }

    public String getInterstitial1Id() {
        return interstitial1Id;
    }

    public int getInterstitial1TimeLen() {
        return interstitial1TimeLen;
    }

    public String getInterstitial2Id() {
        return interstitial2Id;
    }

    public int getInterstitial2TimeLen() {
        return interstitial2TimeLen;
    }

    public String getInterstitial3Id() {
        return interstitial3Id;
    }

    public int getMyAdvertInterval() {
        // The stored value is multiplied by 60, so a configured 5 is returned as 300.
        return myAdvertMinInterval * 60;
    }

    public int getResumeAdvertMinInterval() {
        return resumeAdvertMinInterval;
    }

    public int getShowMyAdvert() {
        return showMyAdvert;
    }

    public void saveAdConfig() {
        // Writes this object under a fixed key in the Prefs store; whatever reads it back must use
        // the same key.
        Prefs.getStore().put("usr001122", this);
    }

    public void preloadAds() {
        // Any exception from Prefs.setCustomAdList is swallowed, so a failure here does not stop
        // AdConfigCallback from reporting success.
        try {
            Prefs.setCustomAdList(adList);
        } catch (Exception ex) {
        }
    }

    @Override
    public String toString() {
        // Covers only the app id and the unit ids, not the timing values or the ad list.
        return "App-Id:" + adAppId + "\nInter1:" + getInterstitial1Id() + "\nInter2:" + getInterstitial2Id() + "\nInter3:" + getInterstitial3Id() + "\nbanner:" + getBanner1Id() + "\n";
    }
}
