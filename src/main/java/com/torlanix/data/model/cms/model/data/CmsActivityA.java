package com.torlanix.data.model.cms.model.data;

/**
 * An activity A module: a countdown to the end of an activity, under the section title. Times
 * are epoch milliseconds.
 */
public class CmsActivityA {
    public CmsTitle title;
    public long startTime;
    public long endTime;

    public CmsActivityA(CmsTitle title, long startTime, long endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** The activity's timing, which the countdown row shows. */
    public CmsActivityA getDetail() {
        return this;
    }
}
