package melrarel.Main;

import melrarel.ResourceInfo;
import melrarel.resourcer.ResourceHolder;

public class Holder2Main {

    public static void main(String[] args) {
        // A port different from Holder1Main's lets both holder servers run side by side on one
        // host.
        ResourceHolder holder2 = new ResourceHolder(54181);
        holder2.setRegistryIp("127.0.0.1");
        holder2.setRegistryPort(54179);
        ResourceInfo res = new ResourceInfo("视频服务器", "1", "1");
        holder2.registry(res);
    }
}
