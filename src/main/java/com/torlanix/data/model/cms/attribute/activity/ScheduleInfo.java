package com.torlanix.data.model.cms.attribute.activity;

/**
 * When an activity A module runs, in epoch milliseconds.
 */
public class ScheduleInfo {
    public Long startTime;
    public Long endTime;
}
