/*
 * A resource provider: on construction it starts an RMI server on its own port, the address the
 * registry's probes dial, and records its local address as the node it registers. Registration and
 * logout go through the inherited registry proxy, so the registry IP and port must be set first.
 */
package melrarel.resourcer;

import balance.DefaultNetNode;

import java.net.InetAddress;
import java.net.UnknownHostException;

import rmi.core.RMIFactory;
import rmi.core.RMIServer;

import melrarel.ResourceInfo;

public class ResourceHolder extends Resourcer {

    /**
     * 通过静态块导入映射文件
     */
    static {
        RMIFactory.scanMapping("/NodeCheckMapping.xml");
    }

    private RMIServer server;
    private DefaultNetNode me;

    public ResourceHolder(int port) {
        server = new RMIServer(port);
        try {
            // If the local host cannot be resolved, me stays null and that is what gets
            // registered.
            me = new DefaultNetNode(InetAddress.getLocalHost().getHostAddress(), port);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        server.startup();
    }

    public void registry(ResourceInfo res) {
        super.getCenter().registry(res, me);
    }

    public void logout(ResourceInfo res) {
        super.getCenter().logout(res, me);
    }

    public void shutdown() {
        server.shutdown();
    }

    @Override
    public void setRegistryIp(String ip) {
        super.setRegistryIp(ip);
    }

    @Override
    public void setRegistryPort(int port) {
        super.setRegistryPort(port);
    }
}
