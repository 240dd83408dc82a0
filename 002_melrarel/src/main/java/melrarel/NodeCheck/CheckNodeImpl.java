/*
 * Liveness answer that keeps the interface default, so isActive reports true.
 */
package melrarel.NodeCheck;

public class CheckNodeImpl implements ICheckNode {
    @Override
    public boolean isActive() throws Exception {
       return ICheckNode.super.isActive();
    }
}
