/*
 * One entry of AdConfig's custom ad list, mapping the JSON id, image path and app URL keys to
 * fields that default to empty strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdItem implements Serializable {
    @SerializedName("id")
    public String adId = "";

    @SerializedName("adv_imgpath")
    public String imagePath = "";

    @SerializedName("app_url")
    public String appUrl = "";

    public AdItem() {}
}
