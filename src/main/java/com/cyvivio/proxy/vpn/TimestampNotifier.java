/*
 * Sends every value of the list, in order, to a ProxyCallback through timestampUpdated. It does so
 * only if the callback's binder is still a key in the registry's listener map. An empty list or an
 * unregistered callback sends nothing.
 */
package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.aidl.ProxyCallback;

import java.util.Iterator;
import java.util.List;

final class TimestampNotifier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final CallbackRegistry registry;
    final List values;

    TimestampNotifier(CallbackRegistry callbackregistry, List v) {
        super(1);
        registry = callbackregistry;
        values = v;
    }

    public final void notifyTimestamps(ProxyCallback proxycallback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(proxycallback, "item");
        if(CallbackRegistry.getListeners(registry).containsKey(proxycallback.asBinder())) {
            Iterator iterator = values.iterator();
            while(iterator.hasNext())  {
                // Each element is unboxed through Number, so Long and Integer both work. For
                // example, the list [5, 9] gives two calls, first 5 and then 9.
                proxycallback.timestampUpdated(((Number)iterator.next()).longValue());
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        notifyTimestamps((ProxyCallback)obj);
        return kotlin.Unit.INSTANCE;
    }
}
