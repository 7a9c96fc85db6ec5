// Stand-in for the maker's colour helper.
package com.telrivia.binggreapi.utils;

public final class ColorManager {

    private ColorManager() {
    }

    /**
     * '&' colour and format codes become '§' codes.
     */
    public static String format(String text) {
        return text == null ? null : text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
