package com.cyvivio.proxy.vpn;

/**
 * Continuation of LocalDnsService.Interface.startProcesses; the suspended
 * state is kept in this object, so the call is resumed with a null receiver.
 */
@f.d.b.a.f_2(c = "com.cyvivio.p0678.bg.LocalDnsService$Interface$DefaultImpls", f = "LocalDnsService.kt", l = {46, 61}, m = "startProcesses")
final class StartProcessesContinuation extends f.d.b.a.d_2 {
    Object result;
    int label;
    Object spill1;
    Object spill2;
    Object spill3;
    final LocalDnsService.LocalDnsInterface api;

    StartProcessesContinuation(LocalDnsService.LocalDnsInterface localdnsinterface, f.d.d_2 completion) {
        super(completion);
        api = localdnsinterface;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // The OR keeps the existing label bits and only sets bit 31 (0x80000000), which makes
        // label negative as an int. This marks the call as a resumption.
        label |= 0x80000000;
        return LocalDnsService.LocalDnsInterface.DefaultImpls.startProcesses(null, this);
    }
}
