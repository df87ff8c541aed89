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
        protocolToFactoryMap = new ConcurrentHashMap<String, Object>();
        // ConcurrentHashMap rejects null keys and values, so registering a null factory or key
        // throws instead of being stored.
        contentTypeIdentifierToFactoryMap = new ConcurrentHashMap<String, Object>();
        extensionToFactoryMap = new ConcurrentHashMap<String, Object>();
    }

    protected void setUriConverter(URIConverter uriConverter) {
        this.uriConverter = uriConverter;
    }

    protected URIConverter getURIConverter() {
        return uriConverter;
    }

}
