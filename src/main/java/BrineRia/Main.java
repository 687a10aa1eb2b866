/*
 * Command-line entry point that searches for the job name in the first argument, parses whatever
 * came back as JSON or HTML, prints the listings, and stores each one through DBCore when a
 * database user, password and table are also given.
 */
package BrineRia;

import java.util.List;

/*
 * 启动类: 搜索岗位, 打印结果, 给出数据库参数时存入数据库
 *
 * */
public class Main {
    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("用法: Main <岗位名> [<用户名> <密码> <表名>]");
            return;
        }
        String page = SpiderCore.openPage(args[0], true);
        List<Info> list;
        // openPage hands back the search term itself when no page arrives (see SpiderCoreTest),
        // and that text passes neither check, so it ends in the failure branch.
        if (page != null && SpiderCore.isJson(page)) {
            list = new AnalysisCore().analysisJsonData(page);
        } else if (page != null && SpiderCore.isHtml(page)) {
            list = new AnalysisCore().analysisHtmlData(page);
        } else {
            System.out.println("请求失败, 未获取到岗位信息: " + args[0]);
            return;
        }
        if (list == null) {
            return;
        }
        SpiderCore.PrintData(list);
        // Storage runs only with exactly four arguments; with two or three, the listings are
        // printed and nothing is stored.
        if (args.length == 4) {
            DBCore db = new DBCore(list);
            // If login fails, no listing is inserted and the program ends quietly after printing.
            if (db.login(args[1], args[2], args[3])) {
                for (Info info : list) {
                    db.insert(info.getJobNa(), info.getCompanyNa(), info.getSal(), info.getZone(), info.getCompanyType(),
                            info.getCompWeb(), info.getCompanyPersonSize(), info.getJobTy(), info.getTimeTy(),
                            info.getJobZone(), info.getJobBoon(), info.getInfoLe(), info.getEducation());
                }
            }
        }
    }
}
