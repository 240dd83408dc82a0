/*
 * Server-side registry contract that forwards each call to the static RegistryCenterPool, so every
 * instance works on one shared registry.
 */
package melrarel;

import balance.DefaultNetNode;

import java.util.List;

import melrarel.center.RegistryCenterPool;

public class RegistryCenterImpl implements IRegistryCenter {
    @Override
    public void registry(ResourceInfo res, DefaultNetNode netNode) {
        RegistryCenterPool.registry(res, netNode);
    }

    @Override
    public void logout(ResourceInfo res, DefaultNetNode netNode){
        RegistryCenterPool.logout(res, netNode);
    }

    @Override
    public List<DefaultNetNode>  getAddressList(ResourceInfo res) {
        return RegistryCenterPool.getAddressList(res);
    }
}
