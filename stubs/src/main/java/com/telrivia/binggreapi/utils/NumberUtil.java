// Stand-in for the maker's number helpers.
package com.telrivia.binggreapi.utils;

import java.text.DecimalFormat;
import java.util.concurrent.ThreadLocalRandom;

public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 1500 gives "1,500" and 1500.5 gives "1,500.5".
     */
    public static String applyComma(double number) {
        return new DecimalFormat("#,##0.##").format(number);
    }

    /**
     * 65 gives "1분 5초"; hours and minutes are left out when they are 0.
     */
    public static String toTimeString(int seconds) {
        String text = (seconds >= 3600 ? seconds / 3600 + "시간 " : "") + (seconds % 3600 >= 60 ? seconds % 3600 / 60 + "분 " : "");
        return text + seconds % 60 + "초";
    }

    /**
     * Min inclusive, max exclusive.
     */
    public static int random(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }
}
