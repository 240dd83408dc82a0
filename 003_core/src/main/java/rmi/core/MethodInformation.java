/*
 * Turns an interface method into a space-separated string of declaring class name, method name and
 * parameter type names, and parses such a string back into its three parts. RMIClient sends this
 * string as the first field of each call.
 */
package rmi.core;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.StringJoiner;

/**
 * 方法字符串：接口名 方法名 参数类型名...，以空格分隔
 */
public class MethodInformation {
    private final String className;
    private final String methodName;
    private final String[] argTypes;

    public MethodInformation(String fullmethod) {
        // For example, "melrarel.IRegistryCenter getAddressList melrarel.ResourceInfo" gives class
        // "melrarel.IRegistryCenter", method "getAddressList" and argTypes
        // ["melrarel.ResourceInfo"]. A no-argument method gives an empty argTypes, and a string
        // with fewer than two parts throws ArrayIndexOutOfBoundsException.
        String[] parts = fullmethod.split(" ");
        className = parts[0];
        methodName = parts[1];
        argTypes = Arrays.copyOfRange(parts, 2, parts.length);
    }

    /**
     * 由接口方法生成方法字符串
     */
    public static String toFullMethod(Method method) {
        StringJoiner fullmethod = new StringJoiner(" ");
        // The declaring class of an interface method is the interface, so the string carries the
        // interface name that RMIFactory is keyed by.
        fullmethod.add(method.getDeclaringClass().getName()).add(method.getName());
        for (Class<?> type : method.getParameterTypes()) {
            fullmethod.add(type.getName());
        }
        return fullmethod.toString();
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String[] getArgTypes() {
        return argTypes;
    }
}
