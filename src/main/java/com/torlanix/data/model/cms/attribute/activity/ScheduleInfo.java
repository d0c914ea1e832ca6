package com.torlanix.data.model.cms.attribute.activity;

/**
 * When an activity A module is shown; the app reads none of its fields.
 */
public class ScheduleInfo {
}
