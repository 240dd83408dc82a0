/*
 * Registry contract: register or log out a node for a resource, and list a resource's nodes.
 */
package melrarel;

import balance.DefaultNetNode;

import java.util.List;

public interface IRegistryCenter {
    void registry(ResourceInfo res, DefaultNetNode netNode);
    void logout(ResourceInfo res, DefaultNetNode netNode);
    List<DefaultNetNode> getAddressList(ResourceInfo res);
}
