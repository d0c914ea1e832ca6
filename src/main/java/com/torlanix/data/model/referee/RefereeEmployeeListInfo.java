package com.torlanix.data.model.referee;

/**
 * An employee of a store who can be chosen as referee.
 */
public class RefereeEmployeeListInfo {

    public int Id;

    public String FullName;
}
