package com.torlanix.data.model.referee;

/**
 * A store that can be chosen as referee, with its position; a row made from a name alone is a
 * heading of the list.
 */
public class RefereeLocationListInfo {

    /** The store id; 0 for a heading. */
    public int Id;

    public String Name;

    public String Latitude;

    public String Longitude;

    public RefereeLocationListInfo(String name) {
        Name = name;
    }
}
