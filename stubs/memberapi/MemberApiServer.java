/*
 * Stand-in for the portal's member API, which can't be had here: a small working replacement on
 * the JDK's HttpServer. It answers POST /khmb/m/lg/ml/lgml000001LastAjax.jsp (form field mmbr_id)
 * from a members file: one member a line, "id<TAB>date of the last change (yyyy-MM-dd)<TAB>petition
 * count", lines starting with # skipped. The answer is
 * {"lastModifyDiffMonth": whole months from that date to today, "petitionCnt": the count};
 * an unknown id gets 404.
 *
 * Run: java stubs/memberapi/MemberApiServer.java [port] [members file], then start the app's JVM
 * with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>: its calls to the portal reach this.
 */
package memberapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MemberApiServer {

    public static final String PATH = "/khmb/m/lg/ml/lgml000001LastAjax.jsp";

    private final HttpServer server;
    private final Path members;
    private final List<String> receivedIds = new CopyOnWriteArrayList<>();

    public MemberApiServer(int port, Path members) throws IOException {
        this.members = members;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path members = Paths.get(args.length > 1 ? args[1] : "stubs/members.tsv");
        MemberApiServer server = new MemberApiServer(port, members);
        server.start();
        System.out.println("member API stand-in on 127.0.0.1:" + server.getPort() + ", members from " + members);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The mmbr_id of each request, in the order they came. */
    public List<String> getReceivedIds() {
        return receivedIds;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String id = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "mmbr_id");
            receivedIds.add(String.valueOf(id));
            String[] member = findMember(id);
            if (member == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long months = ChronoUnit.MONTHS.between(LocalDate.parse(member[1]), LocalDate.now());
            byte[] body = ("{\"lastModifyDiffMonth\":" + months + ",\"petitionCnt\":" + Integer.parseInt(member[2]) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private String[] findMember(String id) throws IOException {
        if (id == null) {
            return null;
        }
        for (String line : Files.readAllLines(members, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (!line.startsWith("#") && fields.length == 3 && fields[0].equals(id)) {
                return fields;
            }
        }
        return null;
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
