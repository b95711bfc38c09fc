package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's own server (leaderboards, online values and the engine's requests that the native
 * side sends through u_2 and ar). Not rebuilt: a small HTTP endpoint on this machine that answers each request
 * with 200 and the request body, or with 403 while it refuses. Its address is the setting mjsdk.server.
 */
public final class GameServer {
  public static final String SETTING = "mjsdk.server";
  public final List<String> paths = new ArrayList<>();
  /** The body of each request, at the same index as its path. */
  public final List<String> bodies = new ArrayList<>();
  public volatile boolean refuse;
  private final HttpServer server;

  private GameServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      byte[] body = exchange.getRequestBody().readAllBytes();
      synchronized (paths) {
        paths.add(exchange.getRequestURI().getPath());
        bodies.add(new String(body, StandardCharsets.UTF_8));
      }
      int code = refuse ? 403 : 200;
      byte[] reply = refuse ? new byte[0] : body;
      exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    server.start();
  }

  /** Starts the server on an ephemeral port and points the setting at it. */
  public static GameServer start() throws IOException {
    GameServer gs = new GameServer();
    System.setProperty(SETTING, "http://127.0.0.1:" + gs.server.getAddress().getPort());
    return gs;
  }

  public void stop() {
    System.clearProperty(SETTING);
    server.stop(0);
  }
}
