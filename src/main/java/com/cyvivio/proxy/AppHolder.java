/*
 * Static holder for the selected ServerItem, plus accessors for App.context. The selection lives
 * only in memory, is null until set, and has no synchronization.
 */
package com.cyvivio.proxy;

import android.app.Application;
import android.content.Context;

import com.cyvivio.core.App;
import com.cyvivio.proxy.model.ServerItem;

/**
 * Holds the server chosen for the next connection, for the whole process.
 */
public final class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();

    private static ServerItem selectedServer;

    private AppHolder() {
    }

    public static ServerItem getSelectedServer() {
        return selectedServer;
    }

    public static void setSelectedServer(ServerItem server) {
        selectedServer = server;
    }

    public static Context getContext() {
        return App.context;
    }

    public static Application getApp() {
        // The cast holds because App.onCreate stores the Application itself in App.context.
        return (Application) App.context;
    }
}
