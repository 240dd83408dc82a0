/*
 * Represents a server node as an ip and port pair. equals and hashCode use only those two fields,
 * so separately built nodes with the same pair match in sets and maps, and a subclass instance can
 * match too.
 */
package balance;

import java.util.Objects;

/**
 * 服务端节点的默认实现，ip和端口相同的节点（子类也算）视为同一节点
 */
public class DefaultNetNode implements INetNode {
    private String ip;
    private int port;

    public DefaultNetNode() {
    }

    public DefaultNetNode(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof, not getClass, lets a subclass equal a DefaultNetNode with the same ip and
        // port; a null o fails instanceof and returns false.
        if (!(o instanceof DefaultNetNode)) {
            return false;
        }
        DefaultNetNode other = (DefaultNetNode) o;
        return port == other.port && Objects.equals(ip, other.ip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, port);
    }
}
