/*
 * Stand-in for the SDK's backend, which is not part of this project. It serves the two calls that
 * the SDK makes on 127.0.0.1:PORT:
 *   POST /config/pull  -> {"ret":0,"data":{"sdk_conf":<the object in CONF.json, read at each request>}}
 *                         or {"ret":1,...} when CONF.json can't be read
 *   POST /stat/report  -> {"ret":0}
 * and prints one line for each request it receives.
 * Run: java stubs/SdkServer.java PORT CONF.json
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SdkServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path conf = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config/pull", exchange -> {
            String answer;
            try {
                answer = "{\"ret\":0,\"data\":{\"sdk_conf\":" + Files.readString(conf) + "}}";
            } catch (IOException e) {
                answer = "{\"ret\":1,\"msg\":\"conf unreadable\"}";
            }
            answer(exchange, answer);
        });
        server.createContext("/stat/report", exchange -> answer(exchange, "{\"ret\":0}"));
        server.start();
        System.out.println("SdkServer on 127.0.0.1:" + port + " with " + conf);
    }

    private static void answer(HttpExchange exchange, String answer) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
