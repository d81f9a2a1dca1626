/*
 * Stand-in for the launcher site's update server, which can't be had here: answers every request
 * with the version given on its command line. The project reaches it through the JVM's proxy
 * settings (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT), so the URL in the code stays.
 * Usage: java -cp target/norbelix-addon-2.jar launchersite.VersionServer VERSION [PORT]
 */
package launchersite;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class VersionServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(port, args[0]);
        System.out.println("Respondendo " + args[0] + " na porta " + port);
    }

    /** Starts answering body on port (0 picks a free one). */
    public static HttpServer start(int port, String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
