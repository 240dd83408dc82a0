/*
 * Builds a dynamic proxy for an interface; each call on it opens a new socket to ip and port. The
 * call writes the method string and then the arguments as JSON, both with writeUTF. It reads one
 * UTF reply and decodes it into the method's return type, unless the method is void.
 */
package rmi.core;

import com.mec.util.ArgumentMaker;
import com.mec.util.proxy.MethodInvokerNotSetException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;
import java.net.Socket;

/**
 * 生成接口的代理，每次调用连接服务器，由服务器端的RMIService执行
 */
public class RMIClient {
    private String ip;
    private int port;

    public RMIClient() {
    }

    public RMIClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public Object getProxy(Class<?> klass)
            throws InstantiationException, IllegalAccessException, MethodInvokerNotSetException {
        // ip and port are read at each call, so setters take effect on the next call without a new
        // proxy.
        return Proxy.newProxyInstance(klass.getClassLoader(), new Class<?>[] {klass}, (proxy, method, args) -> {
            try (Socket socket = new Socket(ip, port)) {
                DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                dos.writeUTF(MethodInformation.toFullMethod(method));
                ArgumentMaker argumentMaker = new ArgumentMaker();
                // args is null for a no-argument method; otherwise arguments are named arg0, arg1,
                // … by position.
                for (int i = 0; args != null && i < args.length; i++) {
                    argumentMaker.addArg("arg" + i, args[i]);
                }
                dos.writeUTF(argumentMaker.toString());
                // Void methods return as soon as the request is written, so the caller never
                // learns whether the server ran the method.
                if (method.getReturnType() == void.class) {
                    return null;
                }
                // Blocks until the server writes a result. If the server closes first, readUTF
                // throws EOFException, which reaches the caller wrapped in
                // UndeclaredThrowableException when the method doesn't declare it.
                String result = new DataInputStream(socket.getInputStream()).readUTF();
                // The generic return type keeps type arguments, so a List<DefaultNetNode> reply
                // decodes into DefaultNetNode elements. The text "null" decodes to null.
                return ArgumentMaker.gson.fromJson(result, method.getGenericReturnType());
            }
        });
    }
}
