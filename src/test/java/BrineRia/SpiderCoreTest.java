package BrineRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class SpiderCoreTest {
    @Test
    public void openPageReturnsJsonReply() throws Exception {
        String body = TestSupport.reply(TestSupport.listing("Java开发工程师"));
        HttpServer server = TestSupport.serve("application/json; charset=utf-8", body);
        try {
            assertTrue(new JSONObject(body).similar(new JSONObject(SpiderCore.openPage("Java", true))));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void openPageReturnsHtmlPageInBothCharsetModes() throws Exception {
        String page = "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
                + "</head><body>岗位列表: Java开发工程师, 高级Java架构师</body></html>";
        HttpServer server = TestSupport.serve("text/html; charset=utf-8", page);
        try {
            assertEquals(page, SpiderCore.openPage("Java", true));
            assertEquals(page, SpiderCore.openPage("Java", false));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void openPageGivesBackSearchTermWithoutPage() throws Exception {
        System.setProperty("spider.url", "http://127.0.0.1:1/c/i/sou");
        assertEquals("Java", SpiderCore.openPage("Java", true));
        HttpServer server = TestSupport.serve("text/plain", "{}");
        try {
            assertEquals("Java", SpiderCore.openPage("Java", true));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tellsJsonFromHtml() {
        assertTrue(SpiderCore.isJson("{\"data\":{}}"));
        assertFalse(SpiderCore.isJson("[{\"data\":{}}]"));
        assertFalse(SpiderCore.isJson("Java"));
        assertTrue(SpiderCore.isHtml("<!DOCTYPE html><html></html>"));
        assertFalse(SpiderCore.isHtml("<!doctype html><html></html>"));
    }
}
