import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's score server (not part of the game): keeps the scores sent to it in memory.
 * POST /scores with the form "name=..&score=.." adds a score; every request to /scores is answered with
 * the five best, highest first, one "name<TAB>score" line each.
 * Start: java stubs/ScoreServer.java [port]   (port 8080 unless given)
 */
public class ScoreServer {
   private final List<String[]> scores = new ArrayList<>();

   public static HttpServer start(int port) throws IOException {
      ScoreServer scoreServer = new ScoreServer();
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/scores", scoreServer::handle);
      server.start();
      return server;
   }

   public static void main(String[] args) throws IOException {
      HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
      System.out.println("score server on http://localhost:" + server.getAddress().getPort() + "/scores");
   }

   private void handle(HttpExchange exchange) throws IOException {
      StringBuilder answer = new StringBuilder();
      int status = 200;
      synchronized (this.scores) {
         if (exchange.getRequestMethod().equals("POST")) {
            String name = null;
            String score = null;
            for (String pair : read(exchange.getRequestBody()).split("&")) {
               String[] parts = pair.split("=", 2);
               String value = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "";
               if (parts[0].equals("name")) {
                  name = value;
               } else if (parts[0].equals("score")) {
                  score = value;
               }
            }
            if (name == null || score == null || !score.matches("\\d+")) {
               status = 400;
            } else {
               this.scores.add(new String[] {name, score});
               this.scores.sort((a, b) -> Long.compare(Long.parseLong(b[1]), Long.parseLong(a[1])));
            }
         }
         for (int i = 0; i < Math.min(5, this.scores.size()); i++) {
            answer.append(this.scores.get(i)[0]).append('\t').append(this.scores.get(i)[1]).append('\n');
         }
      }
      byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
      exchange.sendResponseHeaders(status, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(body);
      }
   }

   private static String read(InputStream in) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int count;
      while ((count = in.read(buffer)) > 0) {
         bytes.write(buffer, 0, count);
      }
      return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
   }
}
