/*
 * Client-side lookup that asks the registry, through the inherited proxy, for the nodes serving a
 * resource; the registry address must be set first.
 */
package melrarel.resourcer;

import balance.DefaultNetNode;

import java.util.List;

import melrarel.ResourceInfo;

public class ResourceRequester extends Resourcer {
    public List<DefaultNetNode> getAddressList(ResourceInfo res) {
        return super.getCenter().getAddressList(res);
    }

    @Override
    public void setRegistryIp(String ip) {
        super.setRegistryIp(ip);
    }

    @Override
    public void setRegistryPort(int port) {
        super.setRegistryPort(port);
    }
}
