package com.solsaza.minhang.net;

/**
 * Server addresses. The base address comes from the system property "minhang.server"
 * (default http://127.0.0.1:8080). QUERY takes m (module), c (index = Chinese, index_en = English)
 * and a (action) as params; the SUBMIT_* and MODIFY_* urls already carry their m, c and a.
 */
public class Urls {

    public static final String BASE = System.getProperty("minhang.server", "http://127.0.0.1:8080");

    public static final String QUERY = BASE + "/index.php";

    //修改密码 参会人员 中文 / 英文
    public static final String MODIFY_PASSWORD = QUERY + "?m=member&c=index&a=manage_password";
    public static final String MODIFY_PASSWORD_EN = QUERY + "?m=member&c=index_en&a=manage_password";
    //修改密码 对接人员 中文 / 英文
    public static final String MODIFY_PASSWORD_DUI = QUERY + "?m=member&c=index&a=duijie_password";
    public static final String MODIFY_PASSWORD_EN_DUI = QUERY + "?m=member&c=index_en&a=duijie_password";

    //意见反馈
    public static final String SUBMIT_ADVISE = QUERY + "?m=content&c=index&a=jianyi_submit";
    public static final String SUBMIT_ADVISE_EN = QUERY + "?m=content&c=index_en&a=jianyi_submit";
    //提问
    public static final String SUBMIT_QUESTION = QUERY + "?m=content&c=index&a=tiwen_submit";
    public static final String SUBMIT_QUESTION_EN = QUERY + "?m=content&c=index_en&a=tiwen_submit";
    //评分
    public static final String SUBMIT_SCORE = QUERY + "?m=content&c=index&a=pingfen_submit";
    public static final String SUBMIT_SCORE_EN = QUERY + "?m=content&c=index_en&a=pingfen_submit";
    //报名
    public static final String SUBMIT_SIGN = QUERY + "?m=content&c=index&a=baoming_submit";
    //嘉宾维护
    public static final String SUBMIT_WEIHU = QUERY + "?m=content&c=index&a=jiabin_weihu_all";
}
