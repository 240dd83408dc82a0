package balance;

/**
 * 服务端资源接口，记录服务端的地址
 */
public interface INetNode {

    /**
     * 获取IP
     */
    String getIp();

    /**
     * 获取端口
     */
    int getPort();
}
