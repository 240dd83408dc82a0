/*
 * Accepts connections on a loopback port and hands each socket to a new RMIService thread. startup
 * binds the socket and starts an accept loop; shutdown closes the socket, which ends the loop, and
 * waits for that loop to finish.
 */
package rmi.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * 在本机端口上接受连接，每个连接交给一个RMIService线程处理
 */
public class RMIServer {
    private int port;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public RMIServer() {
    }

    public RMIServer(int port) {
        this.port = port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void startup() {
        try {
            // Binding to the loopback address accepts only connections from this machine; 50 is
            // the queue length for pending connections.
            serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The thread keeps its own reference, so it goes on using this socket even if the field
        // changes later.
        ServerSocket server = serverSocket;
        acceptThread = new Thread(() -> {
            try {
                while (true) {
                    // One thread per connection. shutdown doesn't wait for these threads, so calls
                    // in progress may still finish after it returns.
                    new Thread(new RMIService(server.accept())).start();
                }
            } catch (IOException e) {
                // close() makes accept throw. That exception is expected and stays silent; one
                // raised while the socket is still open gets printed.
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        });
        acceptThread.start();
    }

    /**
     * 关闭ServerSocket并等待接受连接的线程结束，之后的连接都被拒绝
     */
    public void shutdown() {
        try {
            serverSocket.close();
            // Waiting here means no connection is accepted once shutdown returns, so later
            // connections are refused.
            acceptThread.join();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
