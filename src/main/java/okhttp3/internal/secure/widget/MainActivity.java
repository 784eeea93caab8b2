/*
 * Runs the main VPN screen. It switches the views between disconnected, connecting and connected
 * looks based on VPN status broadcasts, EventBus events and the D.e() and D.f() checks. A connect
 * goes through connectVpn: with no server or an auto server it asks the server API for a target,
 * and otherwise it reports the location and passes a ConnectionStateListener on. Interstitial and
 * banner ads appear on resume, connect and back press, gated by Prefs.shouldShowAds and the user
 * ad level. Firestore documents supply live control info and a main server, and AsyncTasks run
 * reachability and download speed tests.
 */
package okhttp3.internal.secure.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.vpn.OpenVpnService;
import com.cyvivio.proxy.model.ServerItem;

import de.blinkt.openvpn.Lv;
import de.blinkt.openvpn.core.ConnectionStatus;
import fr.bmartel.speedtest.SpeedTestSocket;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import okhttp3.internal.http.Sp;
import okhttp3.internal.http.notification.VpnNotification;
import okhttp3.internal.http.service.Alt;
import okhttp3.internal.secure.ads.BannerAdLoader;
import okhttp3.internal.secure.ads.InterstitialAdManager;
import app.config.ApiConfig;
import app.dialog.AnimatedDialog;
import app.dialog.MessageDialog;
import app.dialog.RatingDialog;
import app.model.AppUpdateInfo;
import app.net.callback.ApiRequests;
import app.settings.Prefs;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.ServerSelectedEvent;
import app.util.IntentUtils;
import app.util.StatusInfo;
import app.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main Activity
 */
public final class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only Launcher instance, since Launcher's constructor is private; launch starts this
     * activity from any Context.
     */
    public static final Launcher companion = new Launcher();
    /**
     * Set only through setBottomBanner. Every lifecycle use is wrapped in try/catch, so a banner
     * that has not been set yet makes those calls silently do nothing.
     */
    private BannerAdLoader bottomBanner;
    private ImageView countryImage;
    private ProgressBar progressBar;
    private TextView connectText;
    private TextView messageView;
    private TextView timeView;
    /**
     * Empty means SpeedTestTask falls back to its built-in default download URL; downloadUrl plays
     * the same role for BackgroundSpeedTask.
     */
    private String testUrl = "";
    private String downloadUrl = "";
    /**
     * Set true at the end of onCreate so that the first onResume may show an interstitial;
     * onResume clears it on every pass.
     */
    private boolean startRequested;
    private boolean pendingStart = true;
    /**
     * Set by startVpnPermissionFlow. The next disconnected state clears it and reconnects through
     * connectVpn(true).
     */
    private boolean restartPending;
    /**
     * Guard for initMobileAdsOnce, so AdLoadRunnable is posted at most once per activity instance.
     */
    private boolean mobileAdsInitialized;
    /**
     * Uptime in seconds of the last resume interstitial that was loaded. It starts at 0, so the
     * first check compares the full uptime in seconds against the minimum interval.
     */
    private long lastAdTime;
    /**
     * Position in items for the server iteration. It is read and written only through
     * getProgressIndex and setProgressIndex.
     */
    private int progressIndex;
    private int pingCount;
    /**
     * Seconds for the speed test downloads. A value below 1 means a plain download of the whole
     * file; for example, 5 means a fixed download of 5000 ms.
     */
    private int speedTestTimeout;
    private int downloadTimeout;
    private de.blinkt.openvpn.core.h_2 vpnService;

    /**
     * 服务连接
     */
    private final VpnServiceConnection serviceConnection = new VpnServiceConnection(this);
    /**
     * List of URLs indexed by selectItem. setItems replaces the reference rather than copying the
     * list.
     */
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Registration returned by loadControlInfo. onDestroy removes it so that snapshot callbacks
     * stop reaching this activity.
     */
    private ListenerRegistration ctrlInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492906);
        // bindViews must run before setupViews, because updateConnectionState and
        // updateCountryFlag use the view fields it assigns.
        bindViews();
        setupViews();
        registerEventBus();
        registerReceivers();
        loadControlInfo();
        // Auto-connects only when the launch intent carries a true "start" extra and D.e() returns
        // false. Passing false skips the interstitial before connecting.
        if (getIntent().hasExtra("start") && getIntent().getBooleanExtra("start", false)
                && !de.blinkt.openvpn.core.D.e()) {
            // Auto-start
            connectVpn(false);
        }
        // Set after the auto-start check so that the following onResume treats this launch as a
        // fresh start for the resume-ad logic.
        startRequested = true;
    }

    @Override
    protected void onDestroy() {
        try {
            // The banner is destroyed first; if it is null, the exception is swallowed and the
            // listener below is still removed.
            bottomBanner.getAdView().destroy();
        } catch (Exception E) {
            // ignored
        }
        try {
            if (ctrlInfoListener != null) {
                ctrlInfoListener.remove();
            }
        } catch (Exception E) {
            // ignored
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ServerSelectedEvent e) {
        // This handler already runs on the main thread, where runOnUiThread runs
        // ConnectionCheckTask at once instead of queueing it.
        runOnUiThread(new ConnectionCheckTask(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(StatusInfo e) {
        // Hides any progress shown by a pending request, then presents the event text in a
        // MessageDialog.
        dismissProgress();
        String content = e.value;
        showResult(content);
    }

    @Override
    protected void onPause() {
        try {
            bottomBanner.getAdView().pause();
        } catch (Exception E) {
            // ignored
        }
        try {
            // Pairs with the bindService call in onResume. unbindService throws when the
            // connection is not bound, and that exception is swallowed here.
            unbindService(serviceConnection);
        } catch (Exception E) {
            // ignored
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The service is bound again on every resume with this action, and onPause releases
            // it.
            Intent intent = new Intent(this, OpenVpnService.class);
            intent.setAction("com.ace.freevpn.START_SERVICE");
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception E) {
            // ignored
        }
        try {
            bottomBanner.getAdView().resume();
        } catch (Exception E) {
            // ignored
        }
        // A resume ad is considered only once after a start, and only while ApiConfig.adsEnabled
        // is false; a true value skips the ad for this one resume.
        if (startRequested && !ApiConfig.adsEnabled) {
            startRequested = false;
            if (Prefs.shouldShowAds() && Prefs.getUserAdLevel() == 0) {
                try {
                    // Seconds since boot. For example, with lastAdTime 100, now 130 and a minimum
                    // interval of 60, elapsed is 30 and the method returns without an ad.
                    // startRequested was already cleared above and adsEnabled is already false, so
                    // the early return leaves no flag unreset.
                    long now = SystemClock.uptimeMillis() / 1000;
                    long elapsed = now - lastAdTime;
                    // Too soon since the last resume ad
                    if (elapsed < Prefs.getAppConfig().getResumeAdvertMinInterval()) {
                        return;
                    }
                    // The interval restarts only when an ad is actually loaded, so an attempt with
                    // nothing loaded does not push back the next chance.
                    if (InterstitialAdManager.isLoaded()) {
                        lastAdTime = now;
                    }
                    InterstitialAdManager.showInterstitial(new AdDismissCallback());
                } catch (Exception E) {
                    // ignored
                }
            }
        }
        // Both flags are reset on every resume that reaches here, so only a resume right after
        // onCreate or setStartRequested can show the ad.
        ApiConfig.adsEnabled = false;
        startRequested = false;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; showExitDialog decides, and falls back to the
        // default behavior only if the dialog fails.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as too rapid are dropped before any action.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        Intent intent;
        // Cases that break fall through to connectVpn(true) below; every other case returns after
        // its own action.
        switch (v.getId()) {
            case 2131296348:
                // When D.e() is true, this button opens the Sp intent instead of connecting.
                if (de.blinkt.openvpn.core.D.e()) {
                    intent = Sp.createIntent(AppHolder.INSTANCE.getContext());
                    startActivity(intent);
                    return;
                }
                break;
            case 2131296422:
                // This id is the view bound as countryImage, so tapping the flag opens the list.
                openServerList();
                return;
            case 2131296426:
            case 2131296591:
                // Two ids share each of the dialog and share actions.
                new AnimatedDialog(context, NoOpCallback.INSTANCE).show();
                return;
            case 2131296427:
            case 2131296593:
                IntentUtils.shareApp(context);
                return;
            case 2131296439:
                runConnectivityTest();
                return;
            case 2131296441: {
                ServerItem pp = AppHolder.INSTANCE.getSelectedServer();
                if (pp != null) {
                    // Mode 1 is set on the selected server before it is stored back. A null server
                    // is stored unchanged.
                    pp.setMode(1);
                }
                AppHolder.INSTANCE.setSelectedServer(pp);
                updateCountryFlag();
                // When D.e() is true, reconnecting goes through startVpnPermissionFlow, which sets
                // restartPending. Otherwise the switch breaks and connects directly.
                if (de.blinkt.openvpn.core.D.e()) {
                    startVpnPermissionFlow();
                    return;
                }
                break;
            }
            case 2131296442:
                intent = new Intent(context, About_Activity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
        // Reached only from the two cases that break.
        connectVpn(true);
    }

    private void bindViews() {
        // R.id.ivCountry
        View countryRaw = findViewById(2131296422);
        countryImage = (ImageView) countryRaw;
        // R.id.progress_bar
        View progressRaw = findViewById(2131296476);
        progressBar = (ProgressBar) progressRaw;
        // R.id.tvConnect
        View connectRaw = findViewById(2131296587);
        connectText = (TextView) connectRaw;
        // R.id.tv_status
        View statusRaw = findViewById(2131296594);
        messageView = (TextView) statusRaw;
        // R.id.tv_time
        View timeRaw = findViewById(2131296595);
        timeView = (TextView) timeRaw;
        // Each id registered here has a branch in onClick; any other id hits the default branch
        // and does nothing.
        countryImage.setOnClickListener(this);
        findViewById(2131296348).setOnClickListener(this);
        findViewById(2131296441).setOnClickListener(this);
        findViewById(2131296439).setOnClickListener(this);
        findViewById(2131296442).setOnClickListener(this);
        findViewById(2131296426).setOnClickListener(this);
        findViewById(2131296591).setOnClickListener(this);
        findViewById(2131296427).setOnClickListener(this);
        findViewById(2131296593).setOnClickListener(this);
        // Cleared before the state check so that no stale status text shows on the disconnected
        // look.
        messageView.setText("");
        // Sets the startup view state from the D.f() and D.e() checks. When both are false,
        // startVpnService also resets the views to the disconnected look.
        if (de.blinkt.openvpn.core.D.f()) {
            showConnectedSimple();
        } else if (de.blinkt.openvpn.core.D.e()) {
            showConnectingState();
        } else {
            startVpnService();
        }
    }

    private void setupViews() {
        // Runs the ad setup, then refreshes the flag for the stored server, then checks for a
        // saved update notice.
        setupAds();
        updateCountryFlag();
        checkCurrentStatus();
    }

    private void setupAds() {
        // initAds runs directly only when D.f() is true. Otherwise the settings are fetched first
        // with the progress showing, and ResultCallback receives the reply.
        if (!de.blinkt.openvpn.core.D.f()) {
            showProgress();
            ApiRequests.fetchSettings(new ResultCallback(this));
        } else {
            initAds();
        }
    }

    private void initAds() {
        // Uses the ad app id from the stored app config; the interstitial manager is set up and
        // loaded only when ads are allowed.
        MobileAds.initialize(this, Prefs.getAppConfig().getAdAppId());
        initMobileAdsOnce();
        if (Prefs.shouldShowAds()) {
            InterstitialAdManager.init();
            InterstitialAdManager.loadAd();
        }
    }

    /**
     * 只初始化广告一次
     */
    public final void initMobileAdsOnce() {
        // Repeated calls return at once after the first, which posts AdLoadRunnable to run on a
        // later pass of the main loop.
        if (mobileAdsInitialized) {
            return;
        }
        mobileAdsInitialized = true;
        new Handler().post(new AdLoadRunnable(this));
    }

    private void registerReceivers() {
        // Registers the status and countdown receivers. The third registration is wrapped
        // separately so that a failure there leaves the first two in place.
        registerActionReceiver("com.ace.freevpn.VPN_STATUS", new ServiceIntentCallback(this));
        registerActionReceiver("com.typ.true.proxy.vpn.freeBC_UPDATE_TIME", new CountdownReceiver(this));
        try {
            registerActionReceiver("android.intent.action.CLOSE_SYSTEM_DIALOGS", new HomeKeyReceiver(this));
        } catch (Exception E) {
            // ignored
        }
    }

    private void showExitDialog() {
        // The interstitial attempt comes before the dialog for users at ad level 0.
        if (Prefs.shouldShowAds() && Prefs.getUserAdLevel() == 0) {
            InterstitialAdManager.showInterstitial(NoOpAdListener.INSTANCE);
        }
        try {
            Dialog fragment;
            // With D.f() true, an ad is also reloaded and the dialog uses BackPressCallback;
            // otherwise it uses ExitDialogCallback.
            if (de.blinkt.openvpn.core.D.f()) {
                if (Prefs.shouldShowAds() && Prefs.getUserAdLevel() == 0) {
                    InterstitialAdManager.loadAd();
                }
                fragment = new RatingDialog(context, 1,
                        new BackPressCallback(this));
            } else {
                fragment = new RatingDialog(context, 1,
                        new ExitDialogCallback(this));
            }
            fragment.setCanceledOnTouchOutside(false);
            fragment.show();
        } catch (Exception E) {
            // If building or showing the dialog throws, the platform back behavior runs instead.
            super.onBackPressed();
        }
    }

    private void updateCountryFlag() {
        // context is inherited; a null value means there is nothing to draw on yet.
        if (context == null) {
            return;
        }

        ServerItem pp = AppHolder.INSTANCE.getSelectedServer();
        // A null server or an auto server shows the fixed default image; otherwise the server
        // supplies its own flag resource.
        if (pp == null || pp.isAuto()) {
            countryImage.setImageResource(2131230862);
        } else {
            countryImage.setImageResource(pp.getFlagRes());
        }
    }

    private void openServerList() {
        HistoryActivity.start(this);
    }

    private void handleVpnStatus(ConnectionStatus status) {
        // Three statuses map to view states first. Only when D.e() is true does the switch below
        // add per-status message text.
        if (status == ConnectionStatus.LEVEL_DISCONNECTING) {
            updateConnectionState(ConnectionState.DISCONNECTED);
        } else if (status == ConnectionStatus.LEVEL_STARTING) {
            updateConnectionState(ConnectionState.CONNECTING);
        } else if (status == ConnectionStatus.LEVEL_CONNECTED) {
            updateConnectionState(ConnectionState.CONNECTED);
        }
        if (de.blinkt.openvpn.core.D.e()) {
            switch (status) {
                case LEVEL_CONNECTED:
                    break;
                case LEVEL_VPNPAUSED:
                    // A paused VPN and a failed authentication both go to the disconnected state,
                    // which can trigger the pending restart or the speed report.
                    updateConnectionState(ConnectionState.DISCONNECTED);
                    messageView.setText(2131820822);
                    return;
                case LEVEL_CONNECTING_SERVER_REPLIED:
                    messageView.setText(2131820819);
                    return;
                case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                    onConnecting();
                    messageView.setText(2131820827);
                    return;
                case LEVEL_NONETWORK:
                // These two statuses change nothing beyond the mapping above.
                case LEVEL_NOTCONNECTED:
                    return;
                case LEVEL_START:
                    messageView.setText(2131820617);
                    return;
                case LEVEL_AUTH_FAILED:
                    messageView.setText(2131820820);
                    updateConnectionState(ConnectionState.DISCONNECTED);
                    return;
                case LEVEL_WAITING_FOR_USER_INPUT:
                    messageView.setText(2131820828);
                    return;
                default:
                    return;
            }
        }
    }

    private void updateConnectionState(ConnectionState state) {
        if (state == ConnectionState.CONNECTED) {
            showConnectedState();
            // The connected broadcast is sent with an empty extra value each time this state is
            // reached.
            VpnNotification.sendStateBroadcast(context, true, "");
        } else if (state == ConnectionState.CONNECTING) {
            showConnectingState();
        } else {
            // The disconnected path clears the text, then a pending restart takes precedence over
            // a stored after-IP value. For example, with restartPending true, the activity
            // reconnects and the stored value waits for a later disconnect.
            messageView.setText("");
            showDisconnectedState();
            Log.e("vpn_status:restart", String.valueOf(restartPending));
            if (restartPending) {
                restartPending = false;
                connectVpn(true);
            } else if (!TextUtils.isEmpty(Prefs.getAfterIpCheck())) {
                // reportSpeed clears the stored value before sending, so each value is reported at
                // most once.
                reportSpeed(2, Prefs.getAfterIpCheck());
            }
        }
    }

    private void handleStatusIntent(Intent intent) {
        try {
            String status = intent.getStringExtra("status");
            // The extra must be an exact ConnectionStatus constant name. A null or unknown value throws, and
            // the UI is left unchanged.
            handleVpnStatus(ConnectionStatus.valueOf(status));
        } catch (Exception E) {
            // ignored
        }
    }

    private void connectVpn(boolean tryAd) {
        // tryAd false, as in the auto-start from onCreate, skips the interstitial.
        if (tryAd && Prefs.shouldShowAds() && Prefs.getUserAdLevel() == 0) {
            try {
                InterstitialAdManager.showInterstitial(new NoOpAdCloseListener());
            } catch (Exception E) {
                // ignored
            }
        }
        // The connecting text and look are set at once, before either asynchronous request
        // replies.
        messageView.setText(2131820617);
        showConnectingState();
        ServerItem pp = AppHolder.INSTANCE.getSelectedServer();
        // With no server or an auto server, AutoServerCallback picks the target from the
        // reportConnection reply; otherwise ConnectionStateListener handles the selected server.
        if (pp == null || pp.isAuto()) {
            // Connect to random proxy
            showProgress();
            ApiRequests.reportConnection(new AutoServerCallback(this));
        } else {
            // Connect to selected proxy
            addStatusListener(new ConnectionStateListener(this));
        }
    }

    private void selectItem(int position) {
        // position must be a valid index into items; otherwise get throws outside any catch.
        ApiRequests.requestWithUrl(items.get(position),
                new ServerIterationCallback(this, position));
    }

    private void showConnectingState() {
        // Wrapped so that a call made before bindViews, with null views, is ignored.
        try {
            connectText.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception E) {
            // ignored
        }
    }

    private void showConnectedState() {
        try {
            connectText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(2131820831);
            // Ad level 0 posts InitRunnable after 6500 ms, level 2 shows an interstitial at once,
            // and any other level shows none.
            if (Prefs.shouldShowAds()) {
                if (Prefs.getUserAdLevel() == 0) {
                    new Handler().postDelayed(InitRunnable.INSTANCE, 6500L);
                } else if (Prefs.getUserAdLevel() == 2) {
                    InterstitialAdManager.showInterstitial(new DelayedAdReloadCallback());
                }
            }
            // After the ad handling, every connected transition also calls promptAfterConnect.
            IntentUtils.promptAfterConnect(context, NoOpCallback.INSTANCE);
        } catch (Exception E) {
            // ignored
        }
    }

    /**
     * Same connected look as showConnectedState but without ads or the prompt; bindViews uses it
     * at startup when D.f() is true.
     */
    private void showConnectedSimple() {
        try {
            VpnNotification.sendStateBroadcast(context, true, "");
            connectText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(2131820831);
        } catch (Exception E) {
            // ignored
        }
    }

    /**
     * Not wrapped in try/catch, so callers must run it only after bindViews has assigned the
     * views.
     */
    private void showDisconnectedState() {
        timeView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        connectText.setVisibility(View.VISIBLE);
    }

    private void runConnectivityTest() {
        // With D.f() false, a local reachability check runs; otherwise the server is asked for
        // connection info with the progress showing.
        if (!de.blinkt.openvpn.core.D.f()) {
            new PingTask().execute("");
        } else {
            showProgress();
            // Get connection info
            ApiRequests.reportServerInfo(new ServerSelectCallback(this));
        }
    }

    private void checkCurrentStatus() {
        AppUpdateInfo oi = Prefs.getUpdateInfo();
        if (oi != null) {
            showUpdateDialog(oi);
        }
    }

    private void showUpdateDialog(AppUpdateInfo update) {
        // Only update info with a version code above 122 opens the dialog; lower or equal codes
        // are ignored.
        if (update.getVersionCode() > 122) {
            IntentUtils.showUpdateDialog(context, update);
        }
    }

    public final void reportSpeed(int type, String value) {
        try {
            // The stored value is cleared before the request, so a failed request does not cause a
            // resend later. Any exception is swallowed.
            Prefs.setAfterIpCheck("");
            ApiRequests.checkAccessKey(String.valueOf(type), value,
                    new ActionCallback(type, value));
        } catch (Exception E) {
            // ignored
        }
    }

    public final void setItems(ArrayList<String> arrayList) {
        items = arrayList;
    }

    public final void addStatusListener(final StatusListener listener) {
        // The listener travels inside ServerInfoCallback, which receives the reportLocation reply.
        ApiRequests.reportLocation(new ServerInfoCallback(this, listener));
    }

    public final void showResult(String content) {
        try {
            new MessageDialog(context, content, new AdShowCallback())
                    .show();
        } catch (Exception E) {
            // ignored
        }
    }

    public final void setProgressIndex(int i) {
        progressIndex = i;
    }

    public final void launchVpnProfile() {
        try {
            ServerItem pp = AppHolder.INSTANCE.getSelectedServer();
            // A launch needs non-empty profile data. Otherwise a toast appears and the view
            // returns to the disconnected look.
            if (pp != null && !TextUtils.isEmpty(pp.getProfileData())) {
                // The profile name, data and IP go to Lv as extras under fixed keys, with the MAIN
                // action set.
                Intent intent = new Intent(AppHolder.INSTANCE.getContext(), Lv.class);
                intent.putExtra("kotlinx.coroutines.openvpn.profileName",
                        pp.getProfileName());
                intent.putExtra("kotlinx.coroutines.openvpn.profileData",
                        pp.getProfileData());
                intent.putExtra("kotlinx.coroutines.openvpn.profileIP",
                        pp.getIp());
                intent.setAction("android.intent.action.MAIN");
                startActivity(intent);
            } else {
                ToastUtils.showToast(context, 2131820714);
                showDisconnectedState();
            }
        } catch (Exception E) {
            showDisconnectedState();
        }
    }

    public final void startVpnService() {
        try {
            // The disconnected look is set first, whether or not the service start below succeeds.
            timeView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            connectText.setVisibility(View.VISIBLE);
            // If the service is already running, only a disconnected-state broadcast is sent and
            // no new start is made.
            if (CommonUtils.isVpnServiceRunning(context)) {
                VpnNotification.sendStateBroadcast(context, false, "");
                return;
            }
            // From API 26 on, startForegroundService is required to start a service while the app
            // may be in the background; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(AppHolder.INSTANCE.getContext(), Alt.class));
            } else {
                startService(new Intent(AppHolder.INSTANCE.getContext(), Alt.class));
            }
        } catch (Exception E) {
            // ignored
        }
    }

    public final int getProgressIndex() {
        return progressIndex;
    }

    public final ArrayList<String> getItems() {
        return items;
    }

    public final void connectCurrentServer() {
        // Progress is hidden first, because this runs at the end of the server lookups.
        dismissProgress();
        try {
            ServerItem pp = AppHolder.INSTANCE.getSelectedServer();
            if (pp != null && !TextUtils.isEmpty(pp.getProfileData())) {
                // A usable profile is renamed from a string resource, set to mode 1 and stored
                // before launching, so launchVpnProfile reads the updated server.
                pp.setName(getString(2131820578));
                AppHolder holder = AppHolder.INSTANCE;
                pp.setMode(1);
                holder.setSelectedServer(pp);
                launchVpnProfile();
                return;
            }
            // Without profile data, a toast appears, the Sp intent opens with true, and the view
            // resets to disconnected.
            ToastUtils.showToast(context, getString(2131820714));
            startActivity(Sp.createIntent(AppHolder.INSTANCE.getContext(), true));
            messageView.setText("");
            showDisconnectedState();
        } catch (Exception E) {
            // ignored
        }
    }

    public final void createDefaultProfile() {
        connectCurrentServer();
    }

    public final void fetchMainServer() {
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // MainServerCompleteCallback runs after the task completes, whether it succeeded or
            // failed, so it also runs after MainServerCallback or FailureCallback.
            Task<DocumentSnapshot> task = db.collection("servers").document("mainserver").get();
            // Success and failure listeners run first, then MainServerCompleteCallback; a
            // cancelled task reaches the cancel listener.
            task.addOnSuccessListener(new MainServerCallback(this));
            task.addOnFailureListener(new FailureCallback(this));
            task.addOnCompleteListener(new MainServerCompleteCallback(this));
            task.addOnCanceledListener(new MainServerCanceledCallback(this));
        } catch (Exception E) {
            // If the request cannot even be built, for example when Firestore is not available,
            // the current server is used directly.
            connectCurrentServer();
        }
    }

    public final void onConnecting() {
        showConnectingState();
    }

    public final void loadControlInfo() {
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            DocumentReference reference = db.collection("main").document("ctrl_info");
            // The snapshot listener fires on each change to the control document until onDestroy
            // removes it.
            ctrlInfoListener = reference.addSnapshotListener(new ServerListListener(this));
        } catch (Exception E) {
            // ignored
        }
    }

    public final void startVpnPermissionFlow() {
        // The flag is set before the activity starts so that the disconnect it causes leads to a
        // reconnect in updateConnectionState.
        restartPending = true;
        startActivity(Sp.createIntent(AppHolder.INSTANCE.getContext(), true));
    }

    // Accessors used by the helper classes of this package

    public static final int getDownloadTimeout(MainActivity activity) {
        return activity.downloadTimeout;
    }

    public static final void selectItemAt(MainActivity activity, int position) {
        activity.selectItem(position);
    }

    public static final void dispatchStatusIntent(MainActivity activity, Intent intent) {
        activity.handleStatusIntent(intent);
    }

    public static final void setVpnService(MainActivity activity, de.blinkt.openvpn.core.h_2 service) {
        activity.vpnService = service;
    }

    public static final void setTestUrl(MainActivity activity, String url) {
        activity.testUrl = url;
    }

    public static final void setBottomBanner(MainActivity activity, BannerAdLoader banner) {
        activity.bottomBanner = banner;
    }

    public static final void setStartRequested(MainActivity activity, boolean requested) {
        activity.startRequested = requested;
    }

    public static final BannerAdLoader getBottomBanner(MainActivity activity) {
        return activity.bottomBanner;
    }

    public static final void setDownloadTimeout(MainActivity activity, int timeout) {
        activity.downloadTimeout = timeout;
    }

    public static final void setDownloadUrl(MainActivity activity, String url) {
        activity.downloadUrl = url;
    }

    public static final int getPingCount(MainActivity activity) {
        return activity.pingCount;
    }

    public static final void setPingCount(MainActivity activity, int count) {
        activity.pingCount = count;
    }

    public static final int getSpeedTestTimeout(MainActivity activity) {
        return activity.speedTestTimeout;
    }

    public static final void setSpeedTestTimeout(MainActivity activity, int timeout) {
        activity.speedTestTimeout = timeout;
    }

    public static final String getTestUrl(MainActivity activity) {
        return activity.testUrl;
    }

    public static final String getDownloadUrl(MainActivity activity) {
        return activity.downloadUrl;
    }

    public static final TextView getTimeView(MainActivity activity) {
        return activity.timeView;
    }

    public static final void runInitAds(MainActivity activity) {
        activity.initAds();
    }

    public static final void refreshCountryFlag(MainActivity activity) {
        activity.updateCountryFlag();
    }

    final class PingTask extends AsyncTask<String, Void, String> {
        /**
         * Set only by a successful isReachable call; otherwise it stays 0.
         */
        private long elapsedMs;

        public PingTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Waits up to 10000 ms for the connect step and turns the boolean into "1" or "0" for
            // onPostExecute.
            return isReachable(10000) ? "1" : "0";
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null context means the activity has gone, so the result is dropped.
                if (MainActivity.this.context == null) {
                    return;
                }
                MainActivity.this.dismissProgress();
                String msg;
                if (result.equals("1")) {
                    // A success message carries the connect time with an "ms" suffix; a failure
                    // uses a separate message.
                    msg = MainActivity.this.getString(2131820618, String.valueOf(elapsedMs) + "ms");
                } else {
                    msg = MainActivity.this.getString(2131820619);
                }

                MainActivity.this.showResult(msg);
                // The measurement goes out through reportSpeed with type 1 only when D.f() is
                // true.
                if (de.blinkt.openvpn.core.D.f()) {
                    MainActivity.this.reportSpeed(1, result
                            .equals("false") ? "0" : String
                            .valueOf(elapsedMs));
                }
            } catch (Exception E) {
                // ignored
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Times only the connect step. The timeout limits connecting, not reading; the connection
         * is closed unread.
         */
        public final boolean isReachable(int timeOut) {
            try {
                long tm_before = System.currentTimeMillis();
                URL url = new URL("http://www.google.com");
                URLConnection urlConnect = url.openConnection();
                urlConnect.setConnectTimeout(timeOut);
                urlConnect.connect();
                long tm_after = System.currentTimeMillis();
                ((java.net.HttpURLConnection) urlConnect).disconnect();
                elapsedMs = tm_after - tm_before;
                return true;
            } catch (Exception e) {
                // ignored
            }
            return false;
        }
    }

    final class SpeedTestTask extends AsyncTask<String, Void, String> {
        final MainActivity activity = MainActivity.this;

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        public SpeedTestTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            SpeedTestSocket ste2 = new SpeedTestSocket();
            try {
                // Results arrive through SpeedTestReportListener; this method only starts the
                // download and returns.
                ste2.addSpeedTestListener(new SpeedTestReportListener(this));
                int type = speedTestTimeout;
                String defaultUrl = "http://ipv4.ikoula.testdebit.info/1M.iso";
                // A timeout below 1 downloads the whole file. Otherwise the download is cut off
                // after the timeout in ms; for example, 10 becomes 10000.
                if (type < 1) {
                    ste2.startDownload(TextUtils.isEmpty(testUrl) ? defaultUrl
                            : testUrl);
                } else {
                    ste2.startFixedDownload(
                            TextUtils.isEmpty(testUrl) ? defaultUrl
                                    : testUrl,
                            speedTestTimeout * 1000);
                }
            } catch (Exception E) {
                try {
                    // On failure, the progress shown in onPreExecute is hidden, because no
                    // listener will hide it.
                    MainActivity.this.dismissProgress();
                } catch (Exception E2) {
                    // ignored
                }
            }
            return "";
        }
    }

    final class BackgroundSpeedTask extends AsyncTask<String, Void, String> {
        final MainActivity activity = MainActivity.this;

        @Override
        protected void onPreExecute() {
        }

        public BackgroundSpeedTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Same flow as SpeedTestTask but with downloadUrl and downloadTimeout, no progress
            // shown, and SpeedTestQuietListener receiving the results.
            SpeedTestSocket ste2 = new SpeedTestSocket();
            try {
                ste2.addSpeedTestListener(new SpeedTestQuietListener(this));
                int type = downloadTimeout;
                String defaultUrl = "http://ipv4.ikoula.testdebit.info/1M.iso";
                if (type < 1) {
                    ste2.startDownload(TextUtils.isEmpty(downloadUrl) ? defaultUrl
                            : downloadUrl);
                } else {
                    ste2.startFixedDownload(
                            TextUtils.isEmpty(downloadUrl) ? defaultUrl
                                    : downloadUrl,
                            downloadTimeout * 1000);
                }
            } catch (Exception E) {
                // ignored
            }
            return "type_error";
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void launch(Context context) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * Callback pair handed to addStatusListener and passed on inside ServerInfoCallback.
     */
    public interface StatusListener {
        void onConnected();

        void onDisconnected();
    }

    /**
     * Target of the status mapping in handleVpnStatus. Each value selects one branch of
     * updateConnectionState.
     */
    public enum ConnectionState {CONNECTING, CONNECTED, DISCONNECTED}
}
