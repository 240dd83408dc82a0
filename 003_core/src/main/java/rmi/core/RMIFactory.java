/*
 * Reads mapping elements from a classpath XML file and creates one instance of each named
 * implementation class. It stores each one under its interface name in a static pool, which RMI
 * lookups query by the class name from the method string.
 */
package rmi.core;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 接口名到实现类实例的映射，由映射文件导入：
 * &lt;mapping interface="接口全名" class="实现类全名"/&gt;
 */
public class RMIFactory {
    /**
     * Static and concurrent, so mappings scanned once are visible to every lookup thread in the
     * JVM.
     */
    private static final Map<String, RMIDefinition> definitionPool = new ConcurrentHashMap<>();

    /**
     * 导入类路径下的映射文件，为每个实现类生成一个实例
     *
     * @param path 映射文件路径，如"/RegistryCenterMapping.xml"
     */
    public static void scanMapping(String path) {
        // The path is resolved as a classpath resource; a missing file gives a null stream, the
        // parse fails, and the exception is only printed.
        try (InputStream is = RMIFactory.class.getResourceAsStream(path)) {
            NodeList mappings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(is).getElementsByTagName("mapping");
            for (int i = 0; i < mappings.getLength(); i++) {
                Element mapping = (Element) mappings.item(i);
                Class<?> klass = Class.forName(mapping.getAttribute("class"));
                // Needs a reachable no-argument constructor; otherwise the exception ends the
                // scan.
                Object obj = klass.getDeclaredConstructor().newInstance();
                // A later mapping for the same interface replaces the earlier one. Mappings stored
                // before a failure stay in the pool.
                definitionPool.put(mapping.getAttribute("interface"), new RMIDefinition(klass, obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RMIDefinition getDefinition(String className) {
        // Returns null for an interface that no scanned mapping named.
        return definitionPool.get(className);
    }
}
