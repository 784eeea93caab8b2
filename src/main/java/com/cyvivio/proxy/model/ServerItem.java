/*
 * A serializable server row that wraps a ServerEntry and derives the id, IP, profile data and flag
 * from it, with a fallback for each when no entry is set. A name that was set takes the place of
 * the entry's country. Prefs stores lists of these with Java serialization.
 */
package com.cyvivio.proxy.model;

import android.text.TextUtils;

import com.ace.freevpn.R;

import java.io.Serializable;
import java.util.Locale;

import app.model.ServerEntry;

/**
 * One row of the server list, or the current server. Type 1 is the automatic choice.
 */
public class ServerItem implements Serializable {
    private int type;
    private int mode;
    private String name = "";
    private ServerEntry entry;

    public ServerItem() {
    }

    public void setEntry(ServerEntry entry) {
        this.entry = entry;
    }

    public ServerEntry getEntry() {
        return entry;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAuto() {
        return type == 1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The given name, else the entry's country.
     */
    public String getName() {
        // A non-empty name wins. With neither a name nor an entry, the empty name comes back; name
        // "" with country Germany gives Germany.
        if (!TextUtils.isEmpty(name) || entry == null)
            return name;
        return entry.getCountryLong();
    }

    public int getId() {
        return entry == null ? 0 : entry.getEntryIdInt();
    }

    public String getIp() {
        return entry == null ? "" : entry.getIp();
    }

    public String getProfileData() {
        return entry == null ? "" : entry.getConfigData();
    }

    public String getProfileName() {
        return getName();
    }

    /**
     * The drawable flag_xx for the entry's country code, else the default flag.
     */
    public int getFlagRes() {
        if (entry == null || TextUtils.isEmpty(entry.getCountryShort()))
            return R.drawable.flag_default;
        try {
            // The field is found by reflection, so code "DE" becomes flag_de. A code with no
            // matching drawable throws and falls back to the default flag.
            return R.drawable.class.getField("flag_" + entry.getCountryShort().toLowerCase(Locale.ENGLISH)).getInt(null);
        } catch (Exception ex) {
            return R.drawable.flag_default;
        }
    }
}
