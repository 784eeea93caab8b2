/*
 * Follows the same toast flow as ProxyToastRunnable, but takes the profile part from the profile's
 * c() method. It cancels the previous toast, formats "<profile part> - <message>", stores the new
 * toast in the service and shows it.
 */
package com.cyvivio.proxy.vpn;

import android.widget.Toast;

import java.util.Arrays;
import java.util.Locale;

final class ToastRunnable implements Runnable {
    final OpenVpnService service;
    final String message;

    ToastRunnable(OpenVpnService openvpnservice, String toaststring) {
        super();
        service = openvpnservice;
        message = toaststring;
    }

    @Override
    public final void run() {
        String message1;
        // The toast is read twice here, and both null checks only guard the cancel.
        if(OpenVpnService.getToast(service) != null) {
            Toast toast = OpenVpnService.getToast(service);
            if(toast != null)
                toast.cancel();
        }

        message1 = "%s - %s";
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        Object args[] = new Object[2];
        de.blinkt.openvpn.VpnProfile profile = OpenVpnService.getProfile(service);
        Object profileName;
        if(profile != null)
            profileName = profile.c();
        else
            profileName = null;
        args[0] = profileName;
        args[1] = message;
        // With no profile, %s renders null as the text null, giving for example "null - Paused".
        message1 = String.format(locale, message1, Arrays.copyOf(args, args.length));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message1, "java.lang.String.format(locale, format, *args)");

        OpenVpnService.setToast(service, Toast.makeText(service.getBaseContext(), message1, Toast.LENGTH_SHORT));
        Toast shown = OpenVpnService.getToast(service);
        // If the stored toast reads back as null, throwNpe raises NullPointerException, whereas
        // ProxyToastRunnable skips show in that case.
        if(shown == null)
            kotlin.jvm.internal.Intrinsics.throwNpe();
        shown.show();
    }
}
