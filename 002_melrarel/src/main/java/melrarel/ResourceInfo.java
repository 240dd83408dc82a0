/*
 * Identifies a resource by app, id and version. equals and hashCode cover all three fields and
 * accept nulls through Objects, so two separately built instances with equal fields compare equal
 * and can act as one hash key.
 */
package melrarel;

import java.util.Objects;

/**
 * 资源信息，app、id和version相同的资源视为同一资源
 */
public class ResourceInfo {
    private String app;
    private String id;
    private String version;

    public ResourceInfo(String app, String id, String version) {
        this.app = app;
        this.id = id;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResourceInfo)) {
            return false;
        }
        ResourceInfo other = (ResourceInfo) o;
        // A field that is null on both sides counts as equal.
        return Objects.equals(app, other.app) && Objects.equals(id, other.id)
                && Objects.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(app, id, version);
    }
}
