package adsconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Properties;

/** Stand-in for the ads-config server: on loopback, GET /<name> answers the unit id in ids.properties, or 404.
 * It points the app's adsconfig setting at itself. */
public class AdsConfigServer {

    public final Properties ids = new Properties();
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public AdsConfigServer() throws IOException {
        ids.load(new FileReader("stubs/adsconfig/ids.properties"));
        server.createContext("/", exchange -> {
            String id = ids.getProperty(exchange.getRequestURI().getPath().substring(1), "");
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(id.isEmpty() ? 404 : 200, id.isEmpty() ? -1 : id.getBytes().length);
            exchange.getResponseBody().write(id.getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty("adsconfig", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
