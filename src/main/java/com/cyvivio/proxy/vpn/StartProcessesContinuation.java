package com.cyvivio.proxy.vpn;

/**
 * Continuation of LocalDnsService.LocalDnsInterface.startProcesses; the suspended
 * state is kept in this object, so the call is resumed with a null receiver.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cyvivio.p0678.bg.LocalDnsService$Interface$DefaultImpls", f = "LocalDnsService.kt", l = {46, 61}, m = "startProcesses")
final class StartProcessesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object spill1;
    Object spill2;
    Object spill3;
    final LocalDnsService.LocalDnsInterface api;

    StartProcessesContinuation(LocalDnsService.LocalDnsInterface localdnsinterface, kotlin.coroutines.Continuation completion) {
        super(completion);
        api = localdnsinterface;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the existing label bits and only sets bit 31 (0x80000000), which makes
        // label negative as an int. This marks the call as a resumption.
        label |= 0x80000000;
        return LocalDnsService.LocalDnsInterface.DefaultImpls.startProcesses(null, this);
    }
}
