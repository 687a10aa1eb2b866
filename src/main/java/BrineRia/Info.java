/*
 * Holds one job listing as thirteen string fields. AnalysisCore fills them through the 13-argument
 * constructor, and readers such as SpiderCore.PrintData read them through getters. Every field
 * starts as null, and no value is checked. The companyType field can be reached under two names:
 * getCompanyType/setCompanyType and getCompanyPara/setCompanyPara. getAllInfo exports five fields
 * into a map, where the key "companyPara" also names that field.
 */
package BrineRia;

import java.util.HashMap;

/*
 * 信息的类, 用于数据存储和提取
 * AnalysisCore获取到数据后,储存在Info类中
 *
 * */

public class Info {
    private String jobNa         = null;               //岗位名字
    private String companyNa      = null;              //公司名字
    private String sal           = null;              //薪资
    private String zone          = null;              //地区
    private String companyType      = null;              //公司类型

    private String compWeb        = null;                //公司网页

    private String companyPersonSize = null;           //公司人数规模
    private String jobTy          = null;              //工作类型
    private String timeTy         = null;              //实习?全日制?非全日
    private String jobZone        = null;              //工作区域
    private String jobBoon        = null;              //工作福利
    private String  infoLe         = null;             //信息倒计时
    private String Education       = null;             //教育程度


    public Info(){ }

    /**
     * Builds a new map holding only five of the thirteen fields. Values may be null, which HashMap
     * accepts. The key "companyPara" carries companyType, and compWeb, education and the other job
     * fields are left out.
     */
    public HashMap<String,String> getAllInfo(){
        HashMap<String,String> map = new HashMap<>();
        map.put("jobNa",jobNa);
        map.put("companyNa",companyNa);
        map.put("sal",sal);
        map.put("zone",zone);
        map.put("companyPara",companyType);
        return map;
    }

    /**
     * Parameter order matches DBCore.insert's, so a record's values can be passed to insert in
     * this same sequence. Arguments are stored by reference without checks.
     */
    public Info(String jobNa, String companyNa, String sal, String zone, String companyType,
                String compWeb, String companyPersonSize, String jobTy, String timeTy,
                String jobZone, String jobBoon, String infoLe,String education){
        this.jobNa = jobNa;
        this.companyNa = companyNa;
        this.sal = sal;
        this.zone = zone;
        this.companyType = companyType;
        this.compWeb = compWeb;
        this.companyPersonSize = companyPersonSize;
        this.jobTy = jobTy;
        this.timeTy = timeTy;
        this.jobZone = jobZone;
        this.jobBoon = jobBoon;
        this.infoLe = infoLe;
        // The field name is capitalised while the parameter is lowercase, so no "this." qualifier
        // is needed to tell them apart.
        Education = education;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyPersonSize() {
        return companyPersonSize;
    }

    public void setCompanyPersonSize(String companyPersonSize) {
        this.companyPersonSize = companyPersonSize;
    }

    public String getJobTy() {
        return jobTy;
    }

    public void setJobTy(String jobTy) {
        this.jobTy = jobTy;
    }

    public String getTimeTy() {
        return timeTy;
    }

    public void setTimeTy(String timeTy) {
        this.timeTy = timeTy;
    }

    public String getJobZone() {
        return jobZone;
    }

    public void setJobZone(String jobZone) {
        this.jobZone = jobZone;
    }

    public String getJobBoon() {
        return jobBoon;
    }

    public void setJobBoon(String jobBoon) {
        this.jobBoon = jobBoon;
    }

    public String getInfoLe() {
        return infoLe;
    }

    public void setInfoLe(String infoLe) {
        this.infoLe = infoLe;
    }

    public String getCompWeb() {
        return compWeb;
    }

    public void setCompWeb(String compWeb) {
        this.compWeb = compWeb;
    }

    public String getJobNa() {
        return jobNa;
    }

    public void setJobNa(String jobNa) {
        this.jobNa = jobNa;
    }

    public String getCompanyNa() {
        return companyNa;
    }

    public void setCompanyNa(String companyNa) {
        this.companyNa = companyNa;
    }

    public String getSal() {
        return sal;
    }

    public void setSal(String sal) {
        this.sal = sal;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Reads the same companyType field as getCompanyType. PrintData therefore prints one value
     * under both "company type" and "company para".
     */
    public String getCompanyPara() {
        return companyType;
    }

    /**
     * Writes companyType, so a call here also changes what getCompanyType and getAllInfo return.
     */
    public void setCompanyPara(String companyPara) {
        this.companyType = companyPara;
    }

}
