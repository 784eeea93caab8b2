// Stand-in for the OpenVPN engine's process (the native openvpn run and its management link, not
// on Maven Central). No tunnel is made: it opens a TCP connection to the profile's remote host and
// port, reports the levels a connect goes through, and holds the connection until stopped.
package de.blinkt.openvpn.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class VpnProcess implements Runnable {
    /** Receives every level the process reaches, on the process thread or the stopping one. */
    public interface StateListener {
        void updateState(ConnectionStatus level);
    }

    private static final int CONNECT_TIMEOUT_MS = 5000;
    private final VpnConfig config;
    private final StateListener listener;
    private Socket socket;
    private boolean stopped;

    public VpnProcess(VpnConfig config, StateListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void start() {
        new Thread(this, "VpnProcess").start();
    }

    @Override
    public void run() {
        Socket s = new Socket();
        synchronized (this) {
            if (stopped)
                return;
            socket = s;
        }
        report(ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        ConnectionStatus end;
        try {
            s.connect(new InetSocketAddress(config.getHost(), config.getPort()), CONNECT_TIMEOUT_MS);
            report(ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
            report(ConnectionStatus.LEVEL_CONNECTED);
            // Held until stop() closes it or the server closes its side; what the server sends is
            // dropped.
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[1024];
            while (in.read(buffer) != -1) {
            }
            end = ConnectionStatus.LEVEL_NOTCONNECTED;
        } catch (UnknownHostException e) {
            // The host name cannot be looked up.
            end = ConnectionStatus.LEVEL_NONETWORK;
        } catch (Exception e) {
            end = ConnectionStatus.LEVEL_NOTCONNECTED;
        }
        close(s);
        report(end);
    }

    /**
     * Closes the connection and reports not connected. Once stopped the process reports nothing
     * more of its own.
     */
    public void stop() {
        Socket s;
        synchronized (this) {
            stopped = true;
            s = socket;
        }
        if (s != null)
            close(s);
        listener.updateState(ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    private synchronized void report(ConnectionStatus level) {
        if (!stopped)
            listener.updateState(level);
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
