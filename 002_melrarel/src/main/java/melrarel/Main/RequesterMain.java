package melrarel.Main;

import balance.DefaultNetNode;

import java.util.List;

import melrarel.ResourceInfo;
import melrarel.resourcer.ResourceRequester;

public class RequesterMain {

    public static void main(String[] args) {
        ResourceRequester req = new ResourceRequester();
        req.setRegistryIp("127.0.0.1");
        req.setRegistryPort(54179);
        // Holders must register first, since the center's pool keeps no list for a resource nobody
        // has registered.
        List<DefaultNetNode> list = req.getAddressList(new ResourceInfo("视频服务器", "1", "1"));
        System.out.println(list.size());
    }
}
