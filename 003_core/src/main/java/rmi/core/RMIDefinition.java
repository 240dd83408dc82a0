/*
 * Pairs an implementation class with the single instance that RMIFactory.scanMapping created for
 * it; both are final and set once.
 */
package rmi.core;

/**
 * 接口的实现类及其实例
 */
public class RMIDefinition {
    private final Class<?> klass;
    private final Object obj;

    public RMIDefinition(Class<?> klass, Object obj) {
        this.klass = klass;
        this.obj = obj;
    }

    public Class<?> getKlass() {
        return klass;
    }

    public Object getObj() {
        return obj;
    }
}
