package com.cyvivio.proxy.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every broadcast it receives to the monitor of its factory, through StatusIntentHandler.
 */
final class StatusReceiver extends BroadcastReceiver {
    final StatusReceiverFactory factory;

    StatusReceiver(StatusReceiverFactory statusreceiverfactory) {
        super();
        factory = statusreceiverfactory;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new StatusIntentHandler(factory.monitor).invoke(context, intent);
    }
}
