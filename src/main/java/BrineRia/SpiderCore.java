/*
 * Fetches a job search reply over HTTP, tells JSON from HTML, decodes HTML with a detected
 * charset, and prints parsed Info records. openPage builds a GET URL from the encoded keyword and
 * branches on the exact Content-Type header. A JSON body is re-serialised through JSONObject. An
 * HTML body goes to getHtml, which picks a charset from a byte-level detector and, when asked,
 * from a meta-tag regex. Any other content type or exception makes openPage return the search word
 * itself, which isJson and isHtml then report as neither. All members are static and keep no
 * state.
 */
package BrineRia;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.mozilla.universalchardet.UniversalDetector;

/*
 * 网络操作工作类
 * */
public class SpiderCore {
    //打印存入的数据
    public static void PrintData(List<Info> infos){
        // Prints thirteen labelled lines per record, then a blank separator. Null fields appear as
        // "null" through string concatenation.
        for (Info info : infos){
            p("job name:\t" + info.getJobNa());
            p("job sal:\t" + info.getSal());
            p("job enu:\t" + info.getInfoLe());
            p("job Boon:\t" + info.getJobBoon());
            p("job type:\t" + info.getJobTy());
            p("job time:\t" + info.getTimeTy());
            p("job zone:\t" + info.getZone());                //上述为岗位信息
            p("job education:\t" + info.getEducation());
            p("company name:\t" + info.getCompanyNa());
            p("company type:\t" + info.getCompanyType());
            p("company personSize:\t" + info.getCompanyPersonSize());    //中间为公司信息
            p("company para:\t" + info.getCompanyPara());
            p("company WebHome:\t" + info.getCompWeb());
            p("\n");

        }
    }
    private static void p(Object o) {
        System.out.println(o);
    }

    //判断是否为html
    public static boolean isHtml(String jsonOrHtmlDate){
        // An exact, case-sensitive prefix test. A leading space or a lowercase doctype gives
        // false.
        return jsonOrHtmlDate.startsWith("<!DOCTYPE html>");
    }

    // 判断是否为Json
    public static boolean isJson(String jsonOrHtmlDate){
        // True only for text that parses as a JSON object. A JSON array, or the plain search word
        // openPage returns on failure, gives false.
        try {
            new JSONObject(jsonOrHtmlDate);
        }catch (Exception e){
            return false;
        }
        return true;
    }

    //请求搜索接口, 返回json或html页面, 失败时返回原搜索词
    public static String openPage(String searceJobName,boolean preciseCharset){
        // try-with-resources closes the client on every path, including the early returns inside
        // the block.
        try(CloseableHttpClient client = HttpClientBuilder.create().setUserAgent(
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:66.0) Gecko/20100101 Firefox/66.0").build()){

            // Form-encodes the keyword in UTF-8; for example, "java dev" becomes "java+dev".
            String urlParas = URLEncoder.encode(searceJobName,"utf-8");                        //URL转码

            //入口url
            String url = new StringBuilder(System.getProperty("spider.url", "https://fe-api.zhaopin.com/c/i/sou") + "?pageSize=90&cityId=489"+
            "&workExperience=-1&education=-1&companyType=-1&employmentType=-1&jobWelfareTag=-1&kw=")
            .append(urlParas)
            .append("&")
            .append("kt=3&")
            .append("_v=0.61592053&")
            .append("x-zp-page-request-id=8734325b117049b7b82dce3a849ecc3e-1553136570588-234089").toString();

            //url配置
            RequestConfig config = RequestConfig.custom().setSocketTimeout(3000).setConnectTimeout(3000)
                    .setConnectionRequestTimeout(3000).build();
            // The base URL comes from the spider.url system property when it is set. The keyword
            // follows kw=, and every other query parameter is fixed text. The 3000 ms timeouts
            // apply to connecting, leasing a connection and each socket read.
            HttpGet get = new HttpGet(url);
            get.setConfig(config);

           //网站返回
            HttpResponse httpResponse = client.execute(get);
            HttpEntity entity = new BufferedHttpEntity(httpResponse.getEntity());             //缓存原始字节, getHtml按检测出的字符集重新解码
            // Putting the buffered entity back lets EntityUtils.toString below and getHtml's
            // toByteArray both read the body. The original stream could be read only once.
            httpResponse.setEntity(entity);
            // Decodes using the charset declared in the Content-Type header.
            StringBuilder page = new StringBuilder(EntityUtils.toString(entity));
            // getLastHeader returns null when the header is absent. The resulting
            // NullPointerException is caught below, and the search word is returned.
            String contentType = httpResponse.getLastHeader("Content-Type").getValue();
            // Exact string comparison. A header written "application/json;charset=UTF-8" matches
            // neither branch, so the method returns the search word.
            if(contentType.equals("application/json; charset=utf-8")){
                // Parsing and re-serialising the body confirms it is a JSON object. A malformed
                // body throws, which is caught below.
                return new JSONObject(page.toString()).toString();                              //返回json网页
            }else if(contentType.equals("text/html; charset=utf-8")){
                return getHtml(httpResponse,page,preciseCharset);                                                             //返回html网页
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached on an unmatched content type or on any exception.
        return searceJobName;
    }

    // 对 --text/html -- 进行的处理
    private static String  getHtml(HttpResponse httpResponse,StringBuilder page,boolean preciseCharset){
        String checkOne = null;
        String checkTwo = null;
        byte[] bs = null;
        try {
            // The raw bytes of the reply are decoded with the detector's charset, or with the meta
            // charset when the detector gives none. Returns null only when both lookups fail.
            bs = EntityUtils.toByteArray(httpResponse.getEntity());
            if(preciseCharset){                                         // 为true时先检查html中声明的字符集, 两种方式都失败则返回null
                checkOne = getHtmlCharset(page.toString());
                checkTwo = getUDCharset(bs);
                // A checkOne of "-1" means no meta charset was found. When both lookups succeed,
                // the detector wins: meta "gbk" with a detector result of "UTF-8" decodes as
                // UTF-8. Meta "gbk" with no detector result decodes as gbk.
                if (checkOne.equals("-1") && checkTwo == null)
                    return null;
                return new String(bs, checkTwo != null ? checkTwo : checkOne);
            }

            checkTwo = getUDCharset(bs);
            // Without a detector result, the header-decoded page from openPage is returned
            // unchanged.
            if (checkTwo == null)                                       // 检测不出字符集时返回原页面
                return page.toString();
            return new String(bs, checkTwo);
        }catch (Exception e){
            // An unsupported charset name from new String also lands here, and the method returns
            // null.
            e.printStackTrace();
            return null;
        }
    }

    //Universal Detert 判断字符集
    private static String getUDCharset(byte[] bs){
        // Returns null when the detector makes no guess.
        UniversalDetector detector = new UniversalDetector(null);
        // The whole array is fed in one call, and dataEnd finalises the guess before it is read. A
        // new detector is created on every call, so reset only clears this one.
        detector.handleData(bs,0,bs.length);
        detector.dataEnd();
        String charSet = detector.getDetectedCharset();
        detector.reset();

        return charSet;
    }

    // 获取html字符集(Html精确度很高,但有的网站爬取不了)
    private static String getHtmlCharset(String page){
        //匹配charset的正则表达式
        Pattern p = Pattern.compile(".*charset=(?<ct>([\\w-])+)\">", Pattern.CASE_INSENSITIVE);
        // The pattern needs word characters or hyphens right after charset=, followed by a quote
        // and ">". content="text/html; charset=gbk" matches with ct = gbk, while charset="utf-8"
        // does not, because a quote follows the "=".
        try {
            Document document = Jsoup.parse(page);
            Elements elements = document.getElementsByTag("meta");          //找标签
            for (Element element : elements) {
                String reg = element.outerHtml();                           //寻找内容
                Matcher m = p.matcher(reg);
                // The first meta tag whose markup matches decides the charset.
                if(m.find()){
                    String result = m.group("ct");
                    System.out.println();
                    return result;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // "-1" is the not-found marker that getHtml tests for. It is also returned when parsing
        // throws.
        return "-1";
    }

}
