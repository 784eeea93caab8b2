/*
 * Mutable holder pairing an enabled flag with a value; label stays empty unless assigned.
 */
package app.util;

public class StatusInfo {
    public boolean enabled = false;
    public String label = "";
    public String value = "";

    public StatusInfo(boolean enabled, String value) {
        this.enabled = enabled;
        this.value = value;
    }
}
