/*
 * Runs Main end to end against a local HTTP server that serves two JSON listings and a freshly
 * rebuilt table. It then checks that both job names are printed and that both are stored.
 */
package BrineRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class MainTest {
    @Test
    public void searchPrintsAndStoresListings() throws Exception {
        TestSupport.freshTable();
        HttpServer server = TestSupport.serve("application/json; charset=utf-8",
                TestSupport.reply(TestSupport.listing("Java开发工程师"), TestSupport.listing("高级Java架构师")));
        try {
            // Four arguments make Main take the storage branch after printing.
            String out = TestSupport.out(() -> Main.main(new String[]{"Java", "postgres", "any", TestSupport.TABLE}));
            assertTrue(out.contains("job name:\tJava开发工程师"));
            assertTrue(out.contains("job name:\t高级Java架构师"));
        } finally {
            server.stop(0);
        }
        // rows sorts its values, so this comparison does not depend on insert order.
        assertEquals(Arrays.asList("Java开发工程师", "高级Java架构师"),
                TestSupport.rows("select jobNa from " + TestSupport.TABLE));
    }
}
