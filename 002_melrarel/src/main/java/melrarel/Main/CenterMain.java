/*
 * Starts a registry center on port 54179, the port the holder and requester demos dial.
 */
package melrarel.Main;

import melrarel.center.RegistryCenter;

/**
 * 负责启动注册中心
 */
public class CenterMain {

    public static void main(String[] args) {
        RegistryCenter rc = new RegistryCenter();
        rc.setPort(54179);
        rc.startup();
    }
}
