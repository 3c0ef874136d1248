/*
 * Holds one announcement for a city as plain title and content strings. The content is kept
 * exactly as given; nothing here limits its length or handles markup.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 网厅公告资讯
 */
public class AnnounceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String city;
    private String title;
    private String content;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
