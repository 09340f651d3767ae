package com.obdetia.android;

import java.util.List;

/**
 * Bus event carrying the row ids Room returned for a batch of inserted contacts, in insert order.
 */
public class EventListIds {

    public final List<Long> mIds;

    public EventListIds(List<Long> ids) {
        this.mIds = ids;
    }
}
