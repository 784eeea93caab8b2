/*
 * Shows a short toast of the form "<profile part> - <message>". It cancels the service's previous
 * toast first so toasts do not stack. The new toast is stored back in the service, where the next
 * run finds it and cancels it.
 */
package com.cyvivio.proxy.vpn;

import android.widget.Toast;

import java.util.Arrays;
import java.util.Locale;

final class ProxyToastRunnable implements Runnable {
    final OpenVpnService service;
    final String message;

    ProxyToastRunnable(OpenVpnService proxyservice, String toaststring) {
        super();
        service = proxyservice;
        message = toaststring;
    }

    @Override
    public final void run() {
        Toast toast = OpenVpnService.getToast(service);
        if(toast != null)
            toast.cancel();

        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        Object args[] = new Object[2];
        de.blinkt.openvpn.VpnProfile profile = OpenVpnService.getProfile(service);
        Object profileName;
        // With no profile, %s renders null as the text null, so the message Paused becomes "null -
        // Paused".
        if(profile != null)
            profileName = profile.F;
        else
            profileName = null;
        args[0] = profileName;
        args[1] = message;

        String message1 = "%s - %s";
        // With a profile part of Home and the message Paused, the result is "Home - Paused".
        // Arrays.copyOf hands format its own array.
        message1 = String.format(locale, message1, Arrays.copyOf(args, args.length));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message1, "java.lang.String.format(locale, format, *args)");

        // The toast is built on the base context and saved in the service before it is shown, so a
        // later run can cancel it.
        OpenVpnService.setToast(service, Toast.makeText(service.getBaseContext(), message1, Toast.LENGTH_SHORT));
        Toast shown = OpenVpnService.getToast(service);
        if(shown != null)
            shown.show();
    }
}
