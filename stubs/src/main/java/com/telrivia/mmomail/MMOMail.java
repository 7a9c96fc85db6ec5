// Stand-in for the maker's mail plugin: its instance and its mail API.
package com.telrivia.mmomail;

import com.telrivia.mmomail.api.MailAPI;

public class MMOMail {

    private static final MMOMail instance = new MMOMail();
    private final MailAPI mailAPI = new MailAPI();

    public static MMOMail getInstance() {
        return instance;
    }

    public MailAPI getMailAPI() {
        return mailAPI;
    }
}
