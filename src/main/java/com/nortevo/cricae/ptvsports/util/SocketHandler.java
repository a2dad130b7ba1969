package com.nortevo.cricae.ptvsports.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One connection to the socket ad server at a time, read on a background thread. Each line the
 * server sends goes to the listener from that thread.
 */
public class SocketHandler {

    private static SocketHandler instance;
    private Socket socket;
    private Thread thread;

    public static synchronized SocketHandler getInstance() {
        if (instance == null) {
            instance = new SocketHandler();
        }
        return instance;
    }

    /**
     * Drops any earlier connection, then connects, sends message as one line and hands each line
     * read to onSocketResponse until the server closes. A failure goes to onSocketError, unless
     * killThreadAndDisconnect caused it.
     */
    public synchronized void connectWithServer(final String ip, final int port, final ISocketListener listener, final String message) {
        killThreadAndDisconnect();
        final Socket connection = new Socket();
        socket = connection;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connection.connect(new InetSocketAddress(ip, port), Constant.URL_CONNECTION_TIMEOUT);
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"), true);
                    writer.println(message);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String line;
                    // a read already under way when the socket is closed can still return a line
                    while ((line = reader.readLine()) != null && !connection.isClosed()) {
                        listener.onSocketResponse(line);
                    }
                } catch (IOException e) {
                    if (!connection.isClosed()) {
                        listener.onSocketError(e.toString());
                    }
                } finally {
                    close(connection);
                }
            }
        }, "SocketHandler");
        thread.start();
    }

    public synchronized void killThreadAndDisconnect() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        if (socket != null) {
            close(socket);
            socket = null;
        }
    }

    private static void close(Socket connection) {
        try {
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface ISocketListener {
        void onSocketResponse(String response);

        void onSocketError(String message);
    }
}
