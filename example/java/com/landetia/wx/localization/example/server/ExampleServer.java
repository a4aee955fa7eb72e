package com.landetia.wx.localization.example.server;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

import java.net.InetSocketAddress;

/**
 * Serves the example on localhost: its host page and web.xml from example/war, the compiled
 * example from target/example, and the stand-in LocalizationService from stubs/.
 */
public final class ExampleServer {

    private ExampleServer() {
    }

    public static void main(final String[] args) throws Exception {
        // Bound to localhost only, so the server is not reachable from other machines.
        final Server server = new Server(new InetSocketAddress("localhost", 8888));
        final WebAppContext context = new WebAppContext();
        // Both directories act as one web root.
        context.setBaseResource(new ResourceCollection(new String[] { "example/war", "target/example" }));
        // Classes on the server's class path win over the web app's own.
        context.setParentLoaderPriority(true);
        server.setHandler(context);
        server.start();
        System.out.println("Example at http://localhost:8888/");
        // Blocks main until the server stops.
        server.join();
    }
}
