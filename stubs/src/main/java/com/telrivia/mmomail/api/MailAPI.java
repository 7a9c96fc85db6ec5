// Stand-in for the maker's mail plugin: makes mails and puts them in players' mailboxes.
package com.telrivia.mmomail.api;

import com.telrivia.mmomail.objects.Mail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class MailAPI {

    private final Map<String, List<Mail>> mailboxes = new HashMap<>();

    public Mail createMail(String sender, String letter, int money, List<ItemStack> items) {
        return new Mail(sender, letter, money, items);
    }

    public void sendMail(String playerName, Mail mail) {
        mailboxes.computeIfAbsent(playerName, name -> new ArrayList<>()).add(mail);
    }

    // host
    public List<Mail> getMailbox(String playerName) {
        return mailboxes.getOrDefault(playerName, List.of());
    }
}
