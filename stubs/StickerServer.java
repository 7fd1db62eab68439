// Stand-in for the sticker server: java stubs/StickerServer.java [port], from the project root.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StickerServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8083), 0);
        server.createContext("/roadtax/sticker.php", exchange -> {
            String code = String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^car_roc=", "");
            String reply = "No sticker has the code " + code;
            int status = 404;
            for (String line : Files.readAllLines(Paths.get("stubs/stickers.txt"))) {
                if (line.startsWith(code + " ")) {
                    reply = line;
                    status = 200;
                }
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Sticker server on port " + server.getAddress().getPort());
    }
}
