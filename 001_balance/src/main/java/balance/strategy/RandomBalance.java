/*
 * Picks nodes at random. Each added node goes both into a copy-on-write list and into the
 * inherited pool. balanceGet draws an index below the pool size and reads the list at that index.
 */
package balance.strategy;

import balance.AbstractNetNodeBalance;
import balance.INetNode;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 随机负载均衡策略，每次获取节点时，生成随机下标获取节点
 */
public class RandomBalance extends AbstractNetNodeBalance {

    /**
     * 所有服务端节点列表，按下标随机获取
     */
    private List<INetNode> list = new CopyOnWriteArrayList<>();

    @Override
    public void addNetNode(INetNode netNode) {
        if (netNode == null)
            return;
        // contains compares with equals, while the pool below rejects repeats by hashCode.
        if (!list.contains(netNode)) {      
            list.add(netNode);
        }
        super.addNetNode(netNode);      // 调用AbstractNetNodeBalance的方法, 节点池添加节点
    }

    @Override
    public INetNode removeNetNode(INetNode netNode) {
        list.remove(netNode);
        return super.removeNetNode(netNode);  // 调用AbstractNetNodeBalance的方法, 从节点池移除节点
    }

    /**
     * 随机获取一个节点
     *
     * @return 记录服务端地址的节点
     */
    @Override
    public INetNode balanceGet() {
        int size = nodePool.size();
        Random random = new Random();               // 产生随机数
        // nextInt(size) returns 0 to size-1, so with 8 pooled nodes the index is 0 to 7; an empty
        // pool makes nextInt throw IllegalArgumentException.
        int index = random.nextInt(size);           
        return list.get(index);                     // 按随机下标获取节点
    }
}
