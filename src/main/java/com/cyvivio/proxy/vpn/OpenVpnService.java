package com.cyvivio.proxy.vpn;

import android.content.Intent;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.ace.freevpn.R;
import com.cyvivio.proxy.aidl.VpnInfo;

import de.blinkt.openvpn.Lv;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.D;
import de.blinkt.openvpn.core.VpnProcess;
import de.blinkt.openvpn.core.VpnConfig;
import de.blinkt.openvpn.VpnProfile;

import okhttp3.internal.http.notification.VpnNotification;
import okhttp3.internal.secure.ads.ElapsedTimer;
import okhttp3.internal.secure.ads.TimeStore;

/**
 * The app's VPN service. Lv starts it with a profile, the engine's process connects to the
 * profile's remote, and every level reported is kept in D and broadcast as VPN_STATUS with the
 * level's name in "status".
 */
public class OpenVpnService extends VpnService implements VpnProcess.StateListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts the seconds of a connection: started on LEVEL_CONNECTED, stopped when it ends.
     */
    private final ElapsedTimer timer = new ElapsedTimer(0);
    private final CallbackRegistry registry = new CallbackRegistry();
    private StatusMonitor monitor;
    private LocalDnsService localDns;
    private VpnProcess process;
    private VpnConfig config;
    private VpnProfile profile;
    private Toast toast;
    private long duration;
    private long challenge;

    public static VpnProcess getProcess(OpenVpnService service) {
        return service.process;
    }

    public static VpnConfig getConfig(OpenVpnService service) {
        return service.config;
    }

    public static Toast getToast(OpenVpnService service) {
        return service.toast;
    }

    public static void setToast(OpenVpnService service, Toast toast) {
        service.toast = toast;
    }

    public static VpnProfile getProfile(OpenVpnService service) {
        return service.profile;
    }

    /**
     * Ends a connection still held (one that failed or was lost) and stops the service.
     */
    public static void stop(OpenVpnService service) {
        service.stopVpn(true);
        service.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer.setListener(new DurationTickListener(this));
        monitor = new StatusMonitor(this, registry);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only Lv's start carries a profile.
        if (intent != null && intent.hasExtra(Lv.EXTRA_PROFILE)) {
            profile = (VpnProfile) intent.getSerializableExtra(Lv.EXTRA_PROFILE);
            config = new VpnConfig(profile);
            updateState(ConnectionStatus.LEVEL_STARTING);
            // Resolves the profile's host first, then ends a process still running and starts one
            // from config.
            if (localDns != null)
                localDns.cancel();
            localDns = new LocalDnsService(new ProxyInstance(profile), new ReconnectRunnable(this));
            localDns.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if ("com.ace.freevpn.START_SERVICE".equals(intent.getAction()))
            return new VpnServiceBinder(this);
        if (CallbackRegistry.ACTION.equals(intent.getAction()))
            return registry;
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        // The connection does not outlive the service.
        if (process != null)
            stopVpn(true);
        if (localDns != null)
            localDns.cancel();
        monitor.destroy();
        registry.kill();
        super.onDestroy();
    }

    public void startVpn(VpnConfig config) {
        this.config = config;
        process = new VpnProcess(config, this);
        updateState(ConnectionStatus.LEVEL_START);
        process.start();
    }

    public void stopProcess() {
        VpnProcess stopped = process;
        // Cleared first, so the level it reports on its way out is not taken for a failure.
        process = null;
        stopped.stop();
    }

    /**
     * Reports LEVEL_DISCONNECTING, ends the process (LEVEL_NOTCONNECTED) and turns the
     * notification off. Unless replaceConnection, the service stops after. False when there was
     * nothing to end.
     */
    public boolean stopVpn(boolean replaceConnection) {
        if (localDns != null)
            localDns.cancel();
        if (process == null && !D.e())
            return false;
        updateState(ConnectionStatus.LEVEL_DISCONNECTING);
        if (process != null)
            stopProcess();
        else
            updateState(ConnectionStatus.LEVEL_NOTCONNECTED);
        VpnNotification.sendStateBroadcast(this, false, "");
        if (!replaceConnection)
            handler.post(new ServiceStopRunnable(this));
        return true;
    }

    /**
     * Pausing ends the process and reports LEVEL_VPNPAUSED; resuming starts again from config.
     */
    public void userPause(boolean shouldBePaused) {
        if (shouldBePaused) {
            if (process != null)
                stopProcess();
            updateState(ConnectionStatus.LEVEL_VPNPAUSED);
        } else if (config != null) {
            handler.post(new ReconnectRunnable(this));
        }
    }

    public void setChallenge(long challenge) {
        this.challenge = challenge;
    }

    public long getChallenge() {
        return challenge;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Sends the seconds connected to the main screen.
     */
    public void showDuration(int seconds) {
        Intent intent = new Intent(getPackageName() + "BC_UPDATE_TIME");
        intent.putExtra("time", (long) seconds);
        sendBroadcast(intent);
        registry.update(seconds, new VpnInfo(TrafficStats.getUidTxBytes(Process.myUid()), TrafficStats.getUidRxBytes(Process.myUid())));
    }

    public void recordDuration(int seconds) {
        TimeStore.saveTime(this, seconds);
    }

    /**
     * Every level, from the process or from this service, passes here.
     */
    @Override
    public void updateState(ConnectionStatus level) {
        D.updateState(level);
        registry.stateChanged(ConnectionState.of(level), profile != null ? profile.c() : null, level.name());
        Intent intent = new Intent("com.ace.freevpn.VPN_STATUS");
        intent.putExtra("status", level.name());
        sendBroadcast(intent);
        switch (ConnectionLevelMap.$SwitchMap$de$blinkt$openvpn$core$ConnectionStatus[level.ordinal()]) {
            case 1:
                timer.start();
                break;
            case 3:
            case 4:
                timer.stop();
                // With the process still held, it ended by itself (connect failed or the server
                // went away): say so, then stop as a user stop would.
                if (process != null) {
                    handler.post(new ToastRunnable(this, getString(level == ConnectionStatus.LEVEL_NONETWORK
                            ? R.string.no_internet : R.string.server_access_error)));
                    handler.post(new ServiceStopRunnable(this));
                }
                break;
            default:
                break;
        }
    }
}
