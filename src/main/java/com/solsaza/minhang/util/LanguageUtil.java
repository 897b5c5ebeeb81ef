package com.solsaza.minhang.util;

import android.content.Context;

import java.util.Locale;

/**
 * The language the given context's resources use (the one switchLanguage chose).
 */
public class LanguageUtil {

    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
