/*
 * Pool entry pairing a node's address with an RMI client aimed at that same address, through which
 * the registry probes the node.
 */
package melrarel.NodeCheck;

import balance.DefaultNetNode;

import com.mec.util.proxy.MethodInvokerNotSetException;

import rmi.core.RMIClient;

class Node extends DefaultNetNode {
    private RMIClient client;
    private ICheckNode checkNode;

    Node(String ip, int port) {
        super(ip, port);
        // If the proxy cannot be built, checkNode stays null, so isActive later throws and the
        // scanner counts the node as gone.
        try {
            client = new RMIClient(ip, port);
            checkNode = (ICheckNode) client.getProxy(ICheckNode.class);
        } catch (InstantiationException | IllegalAccessException | MethodInvokerNotSetException e) {
        }
    }

    boolean isActive() throws Exception {
        return checkNode.isActive();
    }
}
