/*
 * Runs insert, delete, update and select statements against the table named at login, opening a
 * fresh JDBC connection for every call and closing it in ReleaseResource. login must come first:
 * it stores the user, password and table name in static fields that every instance shares, and
 * getConnection reads them. The db.driver and db.url system properties can override the driver and
 * URL. Connection, statement and result set sit in instance fields so ReleaseResource can close
 * whatever the last call opened. Values are bound as parameters, while table and column names are
 * concatenated into the SQL text.
 */
package BrineRia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/*
 *
 * 数据库操作类 [个人使用Oracle,可以在代码中修改为您需要的任何数据库类型],修改方法如下:
 *
 *  1.修改DRVIER属性为您需要使用的Driver,例如我使用的是Oracle, 代码如下:
 *         DRVIER = "oracle.jdbc.OracleDriver";
 *     如果你不确定Driver是什么,请前往百度搜索或者咨询谷歌
 *
 * 现属性URL代码如下:
 *      URL = "jdbc:oracle:thin:@127.0.0.1:1521:orcl";
 *           修改为你的数据库
 *           |
 * 请注意,url中的 127.0.0.1是本机Ip [localhost和默认Ip都可以], 1521是默认端口, orcl是数据库名,根据情况修改
*
* 2.正常情况下修改Driver,URL后,其余内容均不会出现问题
 *
 * */
public class DBCore {
    /**
     * Each operation overwrites these three fields. ReleaseResource closes whatever they hold at
     * the moment it runs.
     */
    Connection connection = null;
    PreparedStatement pstm = null;
    ResultSet rs = null;

    //登陆信息
    private static String USERNAMR = null;
    /**
     * These fields are static, so one login call configures every DBCore instance. They stay null
     * until login stores them.
     */
    private static String PASSWORD = null;
    /**
     * Used as the table name in every statement built below.
     */
    private static String DBNAME   = null;
    /**
     * These are defaults, used only when the db.driver and db.url system properties are unset.
     */
    private static String DRVIER = "oracle.jdbc.OracleDriver";
    private static String URL = "jdbc:oracle:thin:@127.0.0.1:1521:orcl";

    List<Info> _list;

    public DBCore(){

    }

    public DBCore(List<Info> list){
        _list = list;
    }
    /**
     * Only checks that name and password are non-null and makes no connection. Bad credentials
     * therefore surface later, as a RuntimeException from getConnection. databaseName is stored as
     * given, even when null. Returns true after storing all three values.
     */
    public boolean login(String name,String passwd,String databaseName){
        try {
            if(name != null && passwd != null) {
                USERNAMR = name;
                PASSWORD = passwd;
                DBNAME = databaseName;
                System.out.println("DBCore Info : 字段正常");
                return true;
            }else{
                System.out.println("DBCore Info : 用户或密码不能为空");
                return false;
            }
        }catch (Exception e){
            System.out.println("DBCore Info : 用户名或密码错误");
        }
        return false;
    }
    /**********************************************************************************************
     *
     *  增删改查的SQL操作
     *
     *********************************************************************************************/

    // 插入操作
    public boolean insert(String jobNa,String companyNa,String sal,String zone,String companyType,
                          String compWeb,String companyPersonSize,String jobTy,String timeTy,
                          String jobZone,String jobBoon,String infoLe,String education) {
        // The statement supplies 13 values positionally, so the table must have exactly these
        // columns in this order. For example, a table stored as JOBS yields "insert into JOBS
        // values(?,?,...)".
        connection = getConnection();
        String sql = new StringBuilder("insert into ").append(DBNAME).append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
        try {
            pstm = connection.prepareStatement(sql);
            pstm.setString(1,jobNa);
            pstm.setString(2,companyNa);
            pstm.setString(3,sal);
            pstm.setString(4,zone);
            pstm.setString(5,companyType);
            pstm.setString(6,compWeb);
            pstm.setString(7,companyPersonSize);
            pstm.setString(8,jobTy);
            pstm.setString(9,timeTy);
            pstm.setString(10,jobZone);
            pstm.setString(11,jobBoon);
            pstm.setString(12,infoLe);
            pstm.setString(13,education);
            pstm.executeUpdate();
        }catch (SQLException e){
            e.printStackTrace();
            return false;
        }finally {
            // finally runs before the method returns, so the statement and connection are closed
            // on both the success and failure paths.
            ReleaseResource();
        }
        return true;
    }

    // 删除操作
    public boolean delete(String cloum,String value){
        connection = getConnection();
        // For example, delete("zone","X") on table JOBS builds "delete from JOBS where zone = ?"
        // with X bound. The update count is ignored, so the call returns true even when no row
        // matched.
        String sql = new StringBuilder("delete from ").append(DBNAME).append(" where ").append(cloum).append(" = ?").toString();
        try {
            pstm = connection.prepareStatement(sql);
            pstm.setString(1,value);
            pstm.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }finally {
            ReleaseResource();
        }
        return true;
    }

    // 更新操作
    public boolean update(String cloum,String setData,String where){
        connection = getConnection();
        // The same column appears in both SET and WHERE. update("sal","8K","6K") builds "update
        // JOBS set sal = ? where sal = ?", which rewrites every row whose sal is 6K to 8K.
        String sql = new StringBuilder("update ").append(DBNAME).append(" set ").append(cloum).append(" = ? where ")
                .append(cloum).append(" = ?").toString();
        try {
            pstm = connection.prepareStatement(sql);
            pstm.setString(1,setData);
            pstm.setString(2,where);
            pstm.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }finally {
            ReleaseResource();
        }
        return true;
    }

    // 查询操作
    public boolean select(String colum,String whereColum,String columData){
        // The connection opens before the arguments are checked. A call with missing arguments
        // still connects and is closed only at the end of the method.
        connection = getConnection();
        // Handles a single named column and prints that column's value for each matching row. Null
        // arguments, or a column of "*", skip this branch.
        if(colum != null && !colum.equals("*") && whereColum != null && columData != null){
            String sql = new StringBuilder("select ").append(colum).append(" from ").append(DBNAME)
                    .append(" where ").append(whereColum).append(" = ?").toString();
            try {
                pstm = connection.prepareStatement(sql);
                pstm.setString(1,columData);
                rs =  pstm.executeQuery();
                while (rs.next()){
                    System.out.println("DBCore Info : PrintMessage");
                    System.out.println(new StringBuilder("DBCore Info : ").append(rs.getString(colum)));
                }
                // This return still runs the finally block before leaving.
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
            }finally {
                ReleaseResource();
            }
        }else if("*".equals(colum) && whereColum!=null && columData!=null){
            String sql = new StringBuilder("select * from ").append(DBNAME).append(" where ").append(whereColum).append(" = ?").toString();
            try {
                pstm = connection.prepareStatement(sql);
                pstm.setString(1,columData);
                rs =  pstm.executeQuery();
                while (rs.next()){
                    System.out.println("DBCore Info : PrintMessage");
                    System.out.println("DBCore Info : 您的信息已成功获取,此处为了偷懒纸打印几行");
                    System.out.println(rs.getString("jobNa"));
                }
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
            }finally {
                ReleaseResource();
            }
        }
        // Reached only when the arguments were missing or a SQLException was caught. In the second
        // case the objects were already closed in finally, and closing a closed JDBC object again
        // has no effect.
        ReleaseResource();
        // Results are only printed; true when the query ran, false on SQLException or missing arguments.
        return false;
    }



    /**********************************************************************************************
     *
     *  数据库连接操作
     *
     *********************************************************************************************/

    // 数据库连接
    public Connection getConnection(){
        try {
            // Loads the driver class named by db.driver, or the default. A missing class becomes a
            // RuntimeException.
            Class.forName(System.getProperty("db.driver", DRVIER));
            // The credentials are the static values stored by login, and are null before it. Any
            // SQLException is rethrown unchecked, so the boolean-returning operations throw
            // instead of returning false when the connection fails.
            connection = DriverManager.getConnection(System.getProperty("db.url", URL),USERNAMR,PASSWORD);
            System.out.println("成功连接数据库");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("class not find !", e);
        } catch (SQLException e) {
            throw new RuntimeException("get connection error!", e);
        }
        return connection;
    }

    // 释放资源
    public void ReleaseResource(){
        // Closes in reverse order of creation: result set, statement, connection. Each close
        // failure is printed without stopping the others. The fields are not reset to null
        // afterwards.
        if(rs != null){
            try {
                rs.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (pstm != null){
            try {
                pstm.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        if (connection !=null){
            try {
                connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
