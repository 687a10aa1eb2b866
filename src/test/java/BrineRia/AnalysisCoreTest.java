/*
 * Checks AnalysisCore.analysisJsonData against replies built by TestSupport. Each JSON field must
 * reach its own Info getter, a missing businessArea must get a placeholder, and a malformed
 * listing must stop parsing.
 */
package BrineRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class AnalysisCoreTest {
    @Test
    public void fieldsLandInTheirMembers() {
        // Every field in TestSupport.listing has a distinct value, so any field read into the
        // wrong member fails one of these asserts.
        Info info = new AnalysisCore().analysisJsonData(TestSupport.reply(TestSupport.listing("Java开发工程师"))).get(0);
        assertEquals("Java开发工程师", info.getJobNa());
        assertEquals("数海科技", info.getCompanyNa());
        assertEquals("10K-15K", info.getSal());
        assertEquals("上海", info.getZone());
        assertEquals("民营", info.getCompanyType());
        assertEquals("https://jobs.example/1.htm", info.getCompWeb());
        assertEquals("100-499人", info.getCompanyPersonSize());
        assertEquals("软件开发", info.getJobTy());
        assertEquals("全职", info.getTimeTy());
        assertEquals("张江", info.getJobZone());
        assertEquals("五险一金", info.getJobBoon());
        assertEquals("最新", info.getInfoLe());
        assertEquals("本科", info.getEducation());
    }

    @Test
    public void missingBusinessAreaGetsPlaceholder() {
        // The trailing comma is removed together with the key, so the listing stays valid JSON and
        // lacks only businessArea.
        String listing = TestSupport.listing("Java实习生").replace("\"businessArea\":\"张江\",", "");
        assertEquals("公司为填写该字段", new AnalysisCore().analysisJsonData(TestSupport.reply(listing)).get(0).getJobZone());
    }

    @Test
    public void brokenListingEndsTheList() {
        // Removing jobTag leaves valid JSON but a listing the parser cannot read in full.
        String broken = TestSupport.listing("前端开发工程师").replace("\"jobTag\":{\"searchTag\":\"五险一金\"},", "");
        List<Info> list = new AnalysisCore().analysisJsonData(TestSupport.reply(
                TestSupport.listing("Java开发工程师"), broken, TestSupport.listing("高级Java架构师")));
        // The third listing is valid but is still dropped, because parsing stops at the broken
        // second one rather than skipping it.
        assertEquals(1, list.size());
        assertEquals("Java开发工程师", list.get(0).getJobNa());
        // Text that is not JSON gives an empty list, not null or an exception.
        assertTrue(new AnalysisCore().analysisJsonData("Java").isEmpty());
    }
}
