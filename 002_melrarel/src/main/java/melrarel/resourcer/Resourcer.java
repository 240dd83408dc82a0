/*
 * Base for registry clients: holds an RMI client aimed at the registry and lazily builds one
 * IRegistryCenter proxy from it.
 */
package melrarel.resourcer;

import com.mec.util.proxy.MethodInvokerNotSetException;

import rmi.core.RMIClient;

import melrarel.IRegistryCenter;

public class Resourcer {
    private RMIClient rmiClient;
    private IRegistryCenter center;

    public Resourcer() {
        rmiClient = new RMIClient();
    }

    public Resourcer(String ip, int port) {
        rmiClient = new RMIClient(ip, port);
    }

    public void setRegistryIp(String ip) {
        rmiClient.setIp(ip);
    }

    public void setRegistryPort(int port) {
        rmiClient.setPort(port);
    }

    public IRegistryCenter getCenter() {
        if (center != null) {
            return center;
        }

        // Built on first use and cached; if creation throws, null is returned and the next call
        // tries again.
        try {
            center = (IRegistryCenter) rmiClient.getProxy(IRegistryCenter.class);
        } catch (InstantiationException | IllegalAccessException | MethodInvokerNotSetException e) {
        }
        return center;
    }
}
