/*
 * start() runs the startProcesses steps with this object as the last continuation. Each suspension
 * moves to a new thread through onThread, and the steps resume on those threads. When the chain
 * ends, resumeWith logs the outcome and posts onStarted to the main looper. The subnets field is
 * written by a worker thread and read in resumeWith.
 */
package com.cyvivio.proxy.vpn;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyvivio.proxy.net.Subnet;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Starts a profile's proxy off the main thread: resolves its remote host (ProxyInstance.init),
 * reads the subnets it routes around (ChinaIpListLoader), then runs onStarted on the main thread,
 * also after a failure (the engine reports it then). cancel() keeps onStarted from running.
 */
public final class LocalDnsService implements Continuation<Object> {
    public interface LocalDnsInterface {
        ProxyInstance getProxy();

        void setSubnets(List<Subnet> subnets);

        /** Resolves host on another thread and resumes continuation with its addresses. */
        default Object resolver(String host, Continuation<? super InetAddress[]> continuation) {
            return onThread(() -> InetAddress.getAllByName(host), continuation);
        }

        final class DefaultImpls {
            /**
             * Suspends in ProxyInstance.init, then in reading the subnets. Resumed through
             * StartProcessesContinuation with a null api.
             */
            public static Object startProcesses(LocalDnsInterface api, Continuation completion) {
                StartProcessesContinuation continuation;
                // A continuation from an earlier pass carries the high bit of label; clearing that
                // bit and reusing the continuation lets the saved label choose the step to resume,
                // while any other completion starts fresh at label 0.
                if(completion instanceof StartProcessesContinuation && (((StartProcessesContinuation)completion).label & 0x80000000) != 0) {
                    continuation = (StartProcessesContinuation)completion;
                    continuation.label -= 0x80000000;
                } else {
                    continuation = new StartProcessesContinuation(api, completion);
                }
                Object result = continuation.result;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                switch(continuation.label) {
                    case 0:
                        kotlin.ResultKt.throwOnFailure(result);
                        // api is kept in the continuation because a resumed call may arrive with a
                        // null api, and step 2 needs the original one.
                        continuation.spill1 = api;
                        continuation.label = 1;
                        result = api.getProxy().init(new ResolverAdapter(api), continuation);
                        // Returning the marker stops this pass, and the resumed call carries on.
                        // Otherwise control falls through into the next case.
                        if(result == suspended)
                            return suspended;
                    case 1:
                        kotlin.ResultKt.throwOnFailure(result);
                        continuation.label = 2;
                        result = onThread(ChinaIpListLoader.INSTANCE::invoke, continuation);
                        if(result == suspended)
                            return suspended;
                    case 2:
                        kotlin.ResultKt.throwOnFailure(result);
                        ((LocalDnsInterface)continuation.spill1).setSubnets((List<Subnet>)result);
                        return kotlin.Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
            }
        }
    }

    final ProxyInstance proxy;
    private final Runnable onStarted;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Subnet> subnets;
    private volatile boolean cancelled;

    public LocalDnsService(ProxyInstance proxy, Runnable onStarted) {
        this.proxy = proxy;
        this.onStarted = onStarted;
    }

    /** Runs work on a new thread and resumes continuation with its result or its failure. */
    static Object onThread(Callable<?> work, Continuation continuation) {
        new Thread(() -> {
            Object result;
            try {
                // Any Throwable, errors included, becomes a failure result, so the next step's
                // throwOnFailure rethrows it.
                result = work.call();
            } catch(Throwable e) {
                result = kotlin.ResultKt.createFailure(e);
            }
            continuation.resumeWith(result);
        }, "LocalDnsService").start();
        // The caller gets the suspended marker at once; the real result comes later through
        // resumeWith on the new thread.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public void start() {
        LocalDnsInterface api = new LocalDnsInterface() {
            public ProxyInstance getProxy() {
                return proxy;
            }

            public void setSubnets(List<Subnet> list) {
                subnets = list;
            }
        };
        // If nothing suspends, startProcesses returns Unit directly, and the final callback is
        // made here by hand.
        if(LocalDnsInterface.DefaultImpls.startProcesses(api, this) != IntrinsicsKt.getCOROUTINE_SUSPENDED())
            resumeWith(kotlin.Unit.INSTANCE);
    }

    public void cancel() {
        // The flag stops a later resumeWith from posting, and removeCallbacks drops a post that
        // has not run yet. Neither one stops threads already running.
        cancelled = true;
        handler.removeCallbacks(onStarted);
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        String name = new ProxyDisplayName(proxy).invoke();
        // subnets is read only on success, because after a failure it may still be null.
        if(result instanceof kotlin.Result.Failure)
            Log.w("LocalDnsService", name + ": " + ((kotlin.Result.Failure)result).exception);
        else
            Log.i("LocalDnsService", name + ": " + proxy.addresses.length + " addresses, " + subnets.size() + " subnets to route around");
        if(!cancelled)
            handler.post(onStarted);
    }
}
