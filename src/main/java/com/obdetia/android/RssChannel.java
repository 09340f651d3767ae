package com.obdetia.android;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One item of the news feed's channel: its headline, the article link and the publication date,
 * all as the feed writes them. Unknown child elements are skipped.
 */
@Root(name = "item", strict = false)
public class RssChannel {

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "link", required = false)
    private String link;

    @Element(name = "pubDate", required = false)
    private String pubDate;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }
}
