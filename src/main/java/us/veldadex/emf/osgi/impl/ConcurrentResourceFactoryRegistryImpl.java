package us.veldadex.emf.osgi.impl;

import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

/**
 * Concurrent-friendly enhancement of the {@link ResourceFactoryRegistryImpl}
 */
public class ConcurrentResourceFactoryRegistryImpl extends
        ResourceFactoryRegistryImpl {

    /**
     * Volatile so a converter set on one thread is seen by others calling getURIConverter without
     * locking; it stays null until setUriConverter is called.
     */
    protected volatile URIConverter uriConverter;

    public ConcurrentResourceFactoryRegistryImpl() {
        super();

        // thread-safe maps
        protocolToFactoryMap = new FactoryMap();
        // ConcurrentHashMap rejects null keys and values, so registering a null factory or key
        // throws instead of being stored.
        contentTypeIdentifierToFactoryMap = new FactoryMap();
        extensionToFactoryMap = new FactoryMap();
    }

    protected void setUriConverter(URIConverter uriConverter) {
        this.uriConverter = uriConverter;
    }

    protected URIConverter getURIConverter() {
        if (uriConverter == null) {
            return super.getURIConverter();
        }
        return uriConverter;
    }

    /**
     * Answers the null key of a URI without scheme or file extension with null instead of throwing.
     */
    private static class FactoryMap extends ConcurrentHashMap<String, Object> {
        @Override
        public Object get(Object key) {
            return key == null ? null : super.get(key);
        }
    }

}
