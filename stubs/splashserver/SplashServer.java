// Stand-in for the splash server (not reachable here): a small HTTP server on 127.0.0.1 that
// answers GET /splash_33/<appCode> with the more-apps JSON in <dataDir>/<appCode>.json (ac_link,
// privacy_link and a "data" array of application_name, application_link, icon), or 404.
package splashserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SplashServer {

    /**
     * Serves dataDir on 127.0.0.1:port (0 picks a free port: see getAddress()) until stop(0).
     */
    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/splash_33/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String appCode = exchange.getRequestURI().getPath().substring("/splash_33/".length());
                File file = new File(dataDir, appCode + ".json");
                boolean found = appCode.matches("[\\w.]+") && file.isFile();
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
