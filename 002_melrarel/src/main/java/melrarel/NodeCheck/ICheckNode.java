/*
 * Liveness probe whose callers treat a thrown exception, not a false result, as a dead node.
 */
package melrarel.NodeCheck;

/**
 * 测试资源类是否存活
 */
public interface ICheckNode {

    default boolean isActive() throws Exception {
        return true;
    }
}
