/*
 * Keeps one probe Node per registered address and, once scanning starts, checks each one, logging
 * a node out of the registry pool when its probe throws. State is static and shared with
 * RegistryCenterPool, which adds and removes nodes here. The delay is read only when startScan
 * builds the scanner.
 */
package melrarel.NodeCheck;

import balance.DefaultNetNode;

import com.mec.util.DidaDida;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import melrarel.center.RegistryCenterPool;

public class NodePool {
    private static long DEFAULT_DELAY = 5000;
    private static long delay = DEFAULT_DELAY;
    /**
     * Keyed by the DefaultNetNode hash code, so addresses with equal hashes share one entry.
     */
    private static Map<Integer, DefaultNetNode> nodeMap = new ConcurrentHashMap<>();
    private static NodeScanner scanner;

    public static void addNode(DefaultNetNode netNode) {
        int hash = netNode.hashCode();
        // A node already present by hash is kept, so repeat registrations of one address create a
        // single probe.
        if(!nodeMap.containsKey(hash)) {
            Node node = new Node(netNode.getIp(), netNode.getPort());
            nodeMap.put(hash, node);
        }
    }

    public static void removeNode(DefaultNetNode netNode) {
        int hash = netNode.hashCode();
        nodeMap.remove(hash);
    }

    public static void startScan() {
        scanner = new NodeScanner(delay);
        scanner.start();
    }

    public static void stopScan() {
        scanner.stop();
    }

    public long getDelay() {
        return delay;
    }

    /**
     * Writes the shared static delay, which only the next startScan picks up.
     */
    public void setDelay(long delay) {
        NodePool.delay = delay;
    }

    static class NodeScanner extends DidaDida {
        NodeScanner(long delay) {
            super(delay);
        }

        @Override
        public void doing() {
            Set<Integer> keys = nodeMap.keySet();
            for(Integer key : keys) {
                Node node = (Node) nodeMap.get(key);
                try {
                    // The returned boolean is ignored; only an exception marks the node dead.
                    node.isActive();
                } catch (Exception e) {
                    RegistryCenterPool.logout(node);
                }
            }
        }
    }
}
