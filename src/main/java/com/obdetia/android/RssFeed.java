package com.obdetia.android;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

/**
 * Root of an RSS 2.0 document. Only the items of its channel are read; every other element is
 * skipped because the root is not strict. The parsed feed is also the bus event that hands the
 * items to the timeline.
 */
@Root(name = "rss", strict = false)
public class RssFeed {

    @Path("channel")
    @ElementList(entry = "item", inline = true, required = false)
    private ArrayList<RssChannel> articleList;

    /**
     * A channel without items gives an empty list, never null.
     */
    public ArrayList<RssChannel> getArticleList() {
        if (articleList == null) {
            articleList = new ArrayList<>();
        }
        return articleList;
    }
}
