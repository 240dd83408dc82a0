/*
 * Holds the registry: for each resource hash code, a list of nodes offering it. Registering adds
 * the node to that list and to NodePool for probing; the per-resource logout removes it from one
 * list, while the node-wide logout, called by the scanner, removes it from every list and from
 * NodePool.
 */
package melrarel.center;

import balance.DefaultNetNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import melrarel.NodeCheck.NodePool;
import melrarel.ResourceInfo;

public class RegistryCenterPool {
    /**
     * Copy-on-write lists let lookups and the scanner iterate while nodes are added or removed.
     */
    private static Map<Integer, List<DefaultNetNode>> netNodePool = new ConcurrentHashMap<>();
    private static Object lock = new Object();

    /**
     * 登记资源
     * @param res 具体资源
     * @param netNode 网络资源节点
     */
    public static void registry(ResourceInfo res, DefaultNetNode netNode) {
        int key = res.hashCode();
        List<DefaultNetNode> list = null;
        synchronized (lock) {
            // 以下代码一句话的含义就是, 如果指定键key的值为null，则value作为key这个新键的值（旧值被覆盖，如果有），否则返回key的旧值
            list = netNodePool.computeIfAbsent(key, (k -> new CopyOnWriteArrayList<>()));
        }
        // Duplicates are allowed: registering one node twice lists it twice, and each remove takes
        // out one copy.
        list.add(netNode);
        NodePool.addNode(netNode);
    }

    /**
     * 注销资源
     * @param res 具体资源
     * @param netNode 网络资源节点
     */
    public static void logout(ResourceInfo res, DefaultNetNode netNode) {
        int key = res.hashCode();
        List<DefaultNetNode> list = null;

        synchronized (lock) {
                list = netNodePool.get(key);
                if(list == null) {
                    return;
                }
                // An emptied list stays in the map, so later lookups get an empty list rather than
                // null.
                list.remove(netNode);
                if(list.isEmpty()) {
                    list = null;
                }
        }
    }

    /**
     * 注销资源，指定某个网络节点断掉的情况下
     * @param netNode 网络资源节点
     */
    public static void logout(DefaultNetNode netNode) {
            Iterator<List<DefaultNetNode>> iterator = netNodePool.values().iterator();
            while (iterator.hasNext()) {
                List<DefaultNetNode> list = iterator.next();
                // Removal matches by equals, and the scanner passes its Node subclass here.
                list.remove(netNode);

            }
            NodePool.removeNode(netNode);
    }

    /**
     * 获取资源，这的资源的概念是指提供同一类型服务的多个节点信息包装的List，如多个转发服务器，多个图片服务器
     * @param res 具体资源
     * @return 资源节点信息列表
     */
    public static List<DefaultNetNode> getAddressList(ResourceInfo res) {
        int key = res.hashCode();
        // Null when the resource was never registered.
        return netNodePool.get(key);
    }
}
