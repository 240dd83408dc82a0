/*
 * Starts and stops the registry's RMI server together with the node liveness scanner, guarded by a
 * started flag. The mapping file is loaded once at class initialization, before any server can
 * start.
 */
package melrarel.center;

import rmi.core.RMIFactory;
import rmi.core.RMIServer;

import melrarel.NodeCheck.NodePool;

public class RegistryCenter {

    /**
     * 通过静态块导入注册映射文件
     */
    static {
        RMIFactory.scanMapping("/RegistryCenterMapping.xml");
    }

    private RMIServer rmiServer = new RMIServer();
    private int port;
    private volatile boolean startup = false;

    public void startup() {
        if(startup) {
            System.out.println("RMI服务器已启动");
            return;
        }

        // The port must be set before startup, as it reaches the server only here.
        rmiServer.setPort(port);
        rmiServer.startup();
        NodePool.startScan();
        // The flag is set only after the server and scanner are up, so an exception in either
        // leaves it false.
        startup = true;
    }

    public void shutdown() {
        if(!startup) {
            System.out.println("RMI服务器未启动");
            return;
        }
        rmiServer.shutdown();
        NodePool.stopScan();
        startup = false;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
