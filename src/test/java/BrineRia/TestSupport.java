/*
 * Shared test helpers. They build search replies from listing JSON, serve fixed bodies over local
 * HTTP and point spider.url at them, capture System.out, and rebuild or read the PostgreSQL test
 * table through the db.url property.
 */
package BrineRia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

/*
 * 测试公用: 岗位json, 本机http服务, 捕获输出, 测试表
 * */
class TestSupport {
    /**
     * freshTable builds this table from schema.sql by renaming job_info, so the production table
     * is left untouched.
     */
    static final String TABLE = "job_info_test";

    // 每个字段的值都不同, 字段放错位置即可发现
    static String listing(String jobName) {
        // jobName is spliced in unescaped, so a name containing a quote or backslash would produce
        // broken JSON.
        return "{\"city\":{\"display\":\"上海\"},\"positionURL\":\"https://jobs.example/1.htm\",\"salary\":\"10K-15K\","
                + "\"jobName\":\"" + jobName + "\",\"company\":{\"name\":\"数海科技\",\"type\":{\"name\":\"民营\"},"
                + "\"size\":{\"name\":\"100-499人\"}},\"jobType\":{\"display\":\"软件开发\"},\"eduLevel\":{\"name\":\"本科\"},"
                + "\"emplType\":\"全职\",\"businessArea\":\"张江\",\"jobTag\":{\"searchTag\":\"五险一金\"},\"timeState\":\"最新\"}";
    }

    static String reply(String... listings) {
        // Wraps the listings in data.results; with no arguments this gives an empty results array.
        return "{\"data\":{\"results\":[" + String.join(",", listings) + "]}}";
    }

    // 在空闲端口上应答固定内容, 并把spider.url指向它
    static HttpServer serve(String contentType, String body) throws IOException {
        return serve(contentType, body, StandardCharsets.UTF_8);
    }

    // 按给定字符集编码应答内容, 与Content-Type声明的字符集无关
    static HttpServer serve(String contentType, String body, Charset charset) throws IOException {
        // Port 0 lets the system pick a free port, and the actual port is read back for
        // spider.url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is encoded with the given charset regardless of what contentType claims;
            // SpiderCoreTest relies on this mismatch.
            byte[] bytes = body.getBytes(charset);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            // For an empty body the length is 0, which makes HttpServer use chunked encoding;
            // writing no bytes then still gives an empty response.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Setting spider.url is a side effect shared by all later openPage calls until another
        // serve or test overrides it; callers must stop the returned server.
        System.setProperty("spider.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/c/i/sou");
        return server;
    }

    static String out(Runnable run) {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 with autoflush, so the Chinese output is decoded correctly at the end.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            run.run();
        } finally {
            // System.out is restored even when the runnable throws, so a failing test does not
            // swallow later output.
            System.setOut(old);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    // 按schema.sql重建测试表
    static void freshTable() throws Exception {
        String schema = new String(TestSupport.class.getResourceAsStream("/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
        // Connects as postgres with an empty password to whatever database db.url names.
        try (Connection connection = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
             Statement statement = connection.createStatement()) {
            statement.execute("drop table if exists " + TABLE);
            // Every occurrence of job_info in the schema text is renamed, including any index or
            // constraint names that contain it.
            statement.execute(schema.replace("job_info", TABLE));
        }
    }

    // 第一列的值, 排序后返回
    static List<String> rows(String sql) throws Exception {
        List<String> values = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection(System.getProperty("db.url"), "postgres", "");
             ResultSet rs = connection.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        // Sorting makes results comparable regardless of the order the database returns rows in.
        Collections.sort(values);
        return values;
    }
}
