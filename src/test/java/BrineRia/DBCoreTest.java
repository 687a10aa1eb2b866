/*
 * Exercises DBCore against a real PostgreSQL table. Before each test the table is rebuilt from
 * schema.sql and given two rows that differ only in jobNa and sal. The tests then check select
 * output, update and delete, and the false or thrown results on failure.
 */
package BrineRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class DBCoreTest {
    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * DBCore, logged in by twoListings.
     */
    private final DBCore db = new DBCore();

    @Before
    public void twoListings() throws Exception {
        // Rebuilding the table before every test keeps the results independent of test order.
        TestSupport.freshTable();
        assertTrue(db.login("postgres", "any", TestSupport.TABLE));
        insert("Java开发工程师", "10K-15K");
        insert("前端开发工程师", "20K-25K");
    }

    private void insert(String jobNa, String sal) {
        assertTrue(db.insert(jobNa, "数海科技", sal, "上海", "民营", "https://jobs.example/1.htm", "100-499人",
                "软件开发", "全职", "张江", "五险一金", "最新", "本科"));
    }

    @Test
    public void selectPrintsMatchingRows() {
        // select(columns, whereColumn, value) prints each matching value behind the "DBCore Info :
        // " prefix and returns true on success.
        String out = TestSupport.out(() -> assertTrue(db.select("sal", "jobNa", "前端开发工程师")));
        assertTrue(out.contains("DBCore Info : 20K-25K"));
        assertFalse(out.contains("10K-15K"));
        out = TestSupport.out(() -> assertTrue(db.select("*", "sal", "10K-15K")));
        assertTrue(out.contains("Java开发工程师"));
        assertFalse(out.contains("前端开发工程师"));
    }

    @Test
    public void updateChangesOnlyRowsWithOldValue() throws Exception {
        // update(column, newValue, oldValue) changes only rows whose column holds oldValue; here
        // 10K-15K becomes 30K-40K and 20K-25K stays, and rows sorts the result.
        assertTrue(db.update("sal", "30K-40K", "10K-15K"));
        assertEquals(Arrays.asList("20K-25K", "30K-40K"), TestSupport.rows("select sal from " + TestSupport.TABLE));
    }

    @Test
    public void deleteRemovesOnlyMatchingRows() throws Exception {
        assertTrue(db.delete("jobNa", "Java开发工程师"));
        assertEquals(Collections.singletonList("前端开发工程师"), TestSupport.rows("select jobNa from " + TestSupport.TABLE));
    }

    @Test
    public void failuresAreReported() {
        // A null password makes login return false instead of throwing.
        assertFalse(new DBCore().login("postgres", null, TestSupport.TABLE));
        assertFalse(db.select("no_such_column", "jobNa", "Java开发工程师"));
        assertFalse(db.delete("no_such_column", "Java开发工程师"));
        String url = System.getProperty("db.url");
        // Port 1 has no database listening, so getConnection must fail; the finally block restores
        // db.url for later tests.
        System.setProperty("db.url", "jdbc:postgresql://127.0.0.1:1/test");
        try {
            assertThrows(RuntimeException.class, db::getConnection);
        } finally {
            System.setProperty("db.url", url);
        }
    }
}
