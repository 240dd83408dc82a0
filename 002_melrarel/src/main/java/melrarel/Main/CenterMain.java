package melrarel.Main;

import java.util.Stack;

import melrarel.center.RegistryCenter;

/**
 * 负责启动注册中心
 */
public class CenterMain {

    public static void main(String[] args) {
        RegistryCenter rc = new RegistryCenter();
        rc.setPort(54179);
        rc.startup();
        Stack stack = new Stack();
        stack.empty();
    }
}
