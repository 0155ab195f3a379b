/*
 * Stand-in for the maker's cross-promotion list server, which can't be had here. Bound to
 * localhost, it answers the more-apps request at /apps with a JSON list file (apps.json beside
 * it unless another is given) and serves the icons that list names from icons/.
 * Run from the project's root: java stubs/listserver/ListServer.java [port [list file]]
 */
package listserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ListServer {
    public static final Path HOME = Paths.get("stubs", "listserver");

    public static HttpServer start(int port, final Path list) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", exchange -> send(exchange, list, "application/json"));
        server.createContext("/icons/", exchange -> send(exchange,
                HOME.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()),
                "image/png"));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, Path file, String type) throws IOException {
        try (exchange) {
            byte[] body;
            try {
                body = Files.readAllBytes(file);
            } catch (NoSuchFileException e) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        Path list = args.length > 1 ? Paths.get(args[1]) : HOME.resolve("apps.json");
        start(port, list);
        System.out.println("More-apps list on http://localhost:" + port + "/apps from " + list);
    }
}
