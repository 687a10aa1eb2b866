/*
 * Tests SpiderCore.openPage against local servers from TestSupport.serve: JSON replies, HTML pages
 * in several encodings, an empty page and no reachable page. It also tests how isJson and isHtml
 * classify text.
 */
package BrineRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;

import org.json.JSONObject;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class SpiderCoreTest {
    @Test
    public void openPageReturnsJsonReply() throws Exception {
        String body = TestSupport.reply(TestSupport.listing("Java开发工程师"));
        HttpServer server = TestSupport.serve("application/json; charset=utf-8", body);
        try {
            // similar compares the JSON structurally, so whitespace or key-order changes made by
            // openPage do not fail the test.
            assertTrue(new JSONObject(body).similar(new JSONObject(SpiderCore.openPage("Java", true))));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void openPageReturnsHtmlPageInBothCharsetModes() throws Exception {
        // 声明utf-8, 实际字节可能是别的字符集
        for (String charset : new String[]{"utf-8", "gbk"}) {
            String page = "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + charset
                    + "\"></head><body>岗位列表: Java开发工程师, 高级Java架构师</body></html>";
            // The header always claims utf-8 while the bytes use the loop's charset, so openPage
            // must work out the real encoding itself, with both flag values.
            HttpServer server = TestSupport.serve("text/html; charset=utf-8", page, Charset.forName(charset));
            try {
                assertEquals(page, SpiderCore.openPage("Java", true));
                assertEquals(page, SpiderCore.openPage("Java", false));
            } finally {
                server.stop(0);
            }
        }
    }

    @Test
    public void openPageKeepsHtmlWhenDetectorFindsNoCharset() throws Exception {
        // 检测器对这段Shift_JIS字节和空页面都给不出字符集
        String page = "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=Shift_JIS\">"
                + "</head><body>真的</body></html>";
        HttpServer server = TestSupport.serve("text/html; charset=utf-8", page, Charset.forName("Shift_JIS"));
        try {
            assertEquals(page, SpiderCore.openPage("Java", true));
        } finally {
            server.stop(0);
        }
        server = TestSupport.serve("text/html; charset=utf-8", "");
        try {
            // An empty page comes back as an empty string, not as the search term.
            assertEquals("", SpiderCore.openPage("Java", false));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void openPageGivesBackSearchTermWithoutPage() throws Exception {
        // Port 1 refuses the connection, and openPage then returns the search term unchanged.
        System.setProperty("spider.url", "http://127.0.0.1:1/c/i/sou");
        assertEquals("Java", SpiderCore.openPage("Java", true));
        HttpServer server = TestSupport.serve("text/plain", "{}");
        try {
            // A text/plain reply counts as no page even though its body "{}" is JSON, so the
            // search term is returned again.
            assertEquals("Java", SpiderCore.openPage("Java", true));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tellsJsonFromHtml() {
        assertTrue(SpiderCore.isJson("{\"data\":{}}"));
        // Only a top-level object counts as JSON; a top-level array is rejected.
        assertFalse(SpiderCore.isJson("[{\"data\":{}}]"));
        assertFalse(SpiderCore.isJson("Java"));
        assertTrue(SpiderCore.isHtml("<!DOCTYPE html><html></html>"));
        // The doctype check is case-sensitive, so a lowercase doctype is not taken as HTML.
        assertFalse(SpiderCore.isHtml("<!doctype html><html></html>"));
    }
}
