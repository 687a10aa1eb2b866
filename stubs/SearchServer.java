/*
 * 招聘网站搜索接口的替身 (stand-in): 只在本机监听, 从 stubs/jobs.json 中查找岗位名包含 kw 的岗位.
 * 启动: java stubs/SearchServer.java [端口]   (默认 8080, 在项目根目录运行)
 *   GET /c/i/sou  -> {"data":{"results":[...]}}, Content-Type: application/json; charset=utf-8
 *   其他路径       -> 列出同样结果的 html 搜索页, Content-Type: text/html; charset=utf-8
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchServer {
    private static final Pattern JOB_NAME = Pattern.compile("\"jobName\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", SearchServer::handle);
        server.start();
        System.out.println("搜索接口替身已启动: http://localhost:" + port + "/c/i/sou");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String kw = "";
        int pageSize = Integer.MAX_VALUE;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            if (kv[0].equals("kw")) {
                kw = value;
            } else if (kv[0].equals("pageSize")) {
                pageSize = Integer.parseInt(value);
            }
        }
        List<String> names = new ArrayList<>();
        List<String> listings = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "jobs.json"), StandardCharsets.UTF_8)) {
            Matcher m = JOB_NAME.matcher(line);
            if (m.find() && m.group(1).contains(kw) && listings.size() < pageSize) {
                names.add(m.group(1));
                listings.add(line.trim());
            }
        }
        String body;
        String contentType;
        if (exchange.getRequestURI().getPath().equals("/c/i/sou")) {
            contentType = "application/json; charset=utf-8";
            body = "{\"data\":{\"results\":[" + String.join(",", listings) + "]}}";
        } else {
            contentType = "text/html; charset=utf-8";
            body = "<!DOCTYPE html>\n<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
                    + "<title>岗位搜索: " + kw + "</title></head><body><ul>\n<li>" + String.join("</li>\n<li>", names)
                    + "</li>\n</ul></body></html>";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
