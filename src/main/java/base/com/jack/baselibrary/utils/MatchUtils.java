/*
 * Both checks reject null and trim surrounding spaces before matching the whole string.
 */
package base.com.jack.baselibrary.utils;

import java.util.regex.Pattern;

/**
 * Format checks for the account forms.
 */
public class MatchUtils {

    //11位大陆手机号 1开头，第二位3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isMail(String mail) {
        return mail != null && MAIL.matcher(mail.trim()).matches();
    }
}
