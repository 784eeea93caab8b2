// Stand-in for the OpenVPN engine's launch screen (not on Maven Central): builds the profile the
// app hands over, asks for the VPN permission and starts the app's VPN service with it.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import com.cyvivio.proxy.vpn.OpenVpnService;

public class Lv extends Activity {
    /** The extra OpenVpnService reads the profile from. */
    public static final String EXTRA_PROFILE = "de.blinkt.openvpn.profile";
    private static final int START_VPN_PROFILE = 70;
    private VpnProfile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        profile = new VpnProfile(intent.getStringExtra("kotlinx.coroutines.openvpn.profileName"),
                intent.getStringExtra("kotlinx.coroutines.openvpn.profileData"),
                intent.getStringExtra("kotlinx.coroutines.openvpn.profileIP"));
        // null means the permission is already given.
        Intent permission = VpnService.prepare(this);
        if (permission == null) {
            startVpn();
            finish();
        } else {
            startActivityForResult(permission, START_VPN_PROFILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_VPN_PROFILE && resultCode == RESULT_OK)
            startVpn();
        finish();
    }

    private void startVpn() {
        Intent intent = new Intent(this, OpenVpnService.class);
        intent.putExtra(EXTRA_PROFILE, profile);
        startService(intent);
    }
}
