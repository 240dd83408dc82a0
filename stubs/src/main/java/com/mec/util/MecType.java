// Replacement for the maker's com.mec.util.MecType, which can't be had: only the member this project
// calls.
package com.mec.util;

import java.util.Map;

public class MecType {
    private static final Map<String, Class<?>> PRIMITIVES = Map.of(
            "boolean", boolean.class, "byte", byte.class, "char", char.class, "short", short.class,
            "int", int.class, "long", long.class, "float", float.class, "double", double.class);

    /**
     * The class of a type name as Class.getName gives it, the primitive names included.
     */
    public static Class<?> toType(String typeName) {
        Class<?> type = PRIMITIVES.get(typeName);
        if (type != null) {
            return type;
        }
        try {
            return Class.forName(typeName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(typeName, e);
        }
    }
}
