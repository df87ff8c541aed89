/*
 * Checks that the registry finds a factory from a URI's scheme, and from its content type only
 * after a URI converter that reports one is set.
 */
package us.veldadex.emf.osgi.impl;

import static org.junit.Assert.*;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.*;
import org.eclipse.emf.ecore.resource.impl.*;
import org.junit.Test;

public class ConcurrentResourceFactoryRegistryImplTest {

    @Test
    public void resolvesByProtocolAndContentType() {
        ConcurrentResourceFactoryRegistryImpl registry = new ConcurrentResourceFactoryRegistryImpl();
        Resource.Factory factory = new ResourceFactoryImpl();
        registry.getProtocolToFactoryMap().put("mem", factory);
        registry.getContentTypeToFactoryMap().put("t", factory);
        // The scheme "mem" matches the protocol entry.
        assertSame(factory, registry.getFactory(URI.createURI("mem:/a")));
        // "t" has no scheme, and before the converter below is set it resolves to no factory.
        assertNull(registry.getFactory(URI.createURI("t")));
        registry.setUriConverter(new ExtensibleURIConverterImpl() {
            @Override
            public Map<String, ?> contentDescription(URI uri, Map<?, ?> options) {
                // Reports the last segment as content type, so URI "t" yields type "t", matching
                // the entry above.
                return Map.of(ContentHandler.CONTENT_TYPE_PROPERTY, uri.lastSegment());
            }
        });
        assertSame(factory, registry.getFactory(URI.createURI("t")));
    }
}
