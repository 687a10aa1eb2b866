/*
 * Turns a JSON search reply into a list of Info records, one per element of data.results. Each
 * element is read through its city, company, jobType, eduLevel and jobTag sub-objects plus several
 * top-level strings. A missing businessArea is replaced by placeholder text. Any other missing key
 * or wrong type ends the whole parse with a console message and returns the records built so far.
 * The HTML variant only prints a stack trace and returns null, so callers get a list only from the
 * JSON path.
 */
package BrineRia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 数据类解析类
 *
 * */

public class AnalysisCore {
    
    /**
     * Expects root.data.results to be an array of objects. Every JSONException is caught below, so
     * none escapes this method. For example, if the third of five elements lacks "salary", the
     * returned list holds two Info objects.
     */
    public List<Info> analysisJsonData(String jsonOrHtmlDate){
        List<Info> list = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(jsonOrHtmlDate);
            JSONObject data = root.getJSONObject("data");
            JSONArray results = data.getJSONArray("results");
            for (int i = 0; i<results.length(); i++){

                //初始化所有
                String zone = null;
                String compWeb = null;
                String sal = null;
                String companyNa = null;
                String jobNa = null;
                String companyPara = null;
                String companyType = null;
                String companyPersonSize = null;
                String jobTy = null;
                String Education = null;
                String timeTy = null;
                String jobZone = null;
                String jobBoon = null;
                String infoLe = null;

                JSONObject line = results.getJSONObject(i);
                JSONObject cityOb = line.getJSONObject("city");
                zone = cityOb.getString("display");
                compWeb = line.getString("positionURL");
                sal = line.getString("salary");
                jobNa = line.getString("jobName");

                JSONObject company = line.getJSONObject("company");         //解析company字段
                companyNa = company.getString("name");
                JSONObject companyTy = company.getJSONObject("type");
                companyType = companyTy.getString("name");
                JSONObject companySi = company.getJSONObject("size");
                companyPersonSize = companySi.getString("name");

                JSONObject jobTys = line.getJSONObject("jobType");
                jobTy = jobTys.getString("display");
                JSONObject jobEduLevel = line.getJSONObject("eduLevel");
                Education = jobEduLevel.getString("name");
                timeTy = line.getString("emplType");
                try {
                    // businessArea is the only key treated as optional. getString throws when the
                    // key is absent, and only that exception is handled here.
                    jobZone = line.getString("businessArea");
                }catch (JSONException e){
                    jobZone = "公司为填写该字段";
                }
                JSONObject jobBoonOb = line.getJSONObject("jobTag");
                jobBoon = jobBoonOb.getString("searchTag");
                infoLe = line.getString("timeState");

                // The arguments follow the Info constructor's parameter order, not the order the
                // values were read in. Swapping two of them would still compile but would mislabel
                // the data.
                list.add(new Info(jobNa,companyNa,sal,zone,companyType,compWeb,companyPersonSize,jobTy,timeTy,jobZone,jobBoon,infoLe,Education));
            }
        } catch (JSONException e) {
            System.out.println("网络波动,JobZone缺失");
        }
        return list;
    }

    /**
     * Parses nothing. It throws and catches its own exception, prints the stack trace and returns
     * null.
     */
    public List<Info> analysisHtmlData(String jsonOrHtmlDate){
        try {
            throw new Exception("功能尚未实现,如有需求请联系作者author@mail.example");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
