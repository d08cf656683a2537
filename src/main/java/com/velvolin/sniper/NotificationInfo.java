/*
 * Holds the title and body text of one notification message.
 */
package com.velvolin.sniper;

public class NotificationInfo {
    public String title;
    public String content;

    public NotificationInfo(String title, String content){
        this.title = title;
        this.content = content;
    }
}
