/*
 * Keeps nodes in a concurrent map keyed by hashCode. Adding skips null and any node whose hash is
 * already a key, and removing deletes and returns whatever stored node has the argument's hash.
 */
package balance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractNetNodeBalance implements INetNodeBalance {

    /**
     * 节点池
     */
    protected final Map<Integer, INetNode> nodePool = new ConcurrentHashMap<>();



    @Override
    public void addNetNode(INetNode netNode) {
        if (netNode == null)
            return;
        int hash = netNode.hashCode();
        if (nodePool.containsKey(hash))     // 避免重复添加
            return;
        nodePool.put(hash, netNode);        // 添加节点
    }

    @Override
    public INetNode removeNetNode(INetNode netNode) {
        if (netNode == null)
            return null;
        int hashCode = netNode.hashCode();
        return nodePool.remove(hashCode);
    }
}
