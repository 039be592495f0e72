// Stand-in for the shopping-guide API server (not part of this program): serves the invite poster
// data from a JSON file on this machine, on the port that the app's api_base_url names.
// Run: java -cp target/classes apiserver.ApiServer stubs/apiserver/invite_poster.json
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {

    public static final int PORT = 18907;

    public static HttpServer start(Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            boolean found = "/invite/poster".equals(exchange.getRequestURI().getPath());
            byte[] body = found ? Files.readAllBytes(dataFile) : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]));
        System.out.println("API stand-in serving " + args[0] + " at http://localhost:" + PORT + "/invite/poster");
    }
}
