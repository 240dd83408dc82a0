package balance;

/**
 * 用于负载均衡，分发流量
 * <p>
 * 策略类需实现该类
 */
public interface INetNodeBalance {

    /**
     * 添加服务端节点
     *
     * @param netNode 服务端节点
     */
    void addNetNode(INetNode netNode);

    /**
     * 移除指定服务端节点
     *
     * @param netNode 服务端节点
     */
    INetNode removeNetNode(INetNode netNode);

    /**
     * 根据负载均衡策略获取服务端节点
     *
     * @return 获取正在使用的服务端节点
     */
    INetNode balanceGet();
}
