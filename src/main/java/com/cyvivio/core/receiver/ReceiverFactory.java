/*
 * Turns a Kotlin two-argument function into a BroadcastReceiver whose onReceive passes both
 * arguments straight to it and drops the return value; the caller still registers the receiver.
 */
package com.cyvivio.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function2;

/**
 * Wraps a (context, intent) function as a BroadcastReceiver.
 */
public final class ReceiverFactory {
    public static BroadcastReceiver create(final Function2<Context, Intent, ?> onReceive) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceive.invoke(context, intent);
            }
        };
    }
}
