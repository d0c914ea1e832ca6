package com.torlanix.data.model.brand;

/**
 * The answer of the outer point call: its code and the member's points.
 */
public class OuterPoint {

    public String ReturnCode;

    public String Message;

    public PointData Data;

    /** The member's points. */
    public static class PointData {

        public int Point;
    }
}
