/*
 * Groups a coupon id list string, a slave id and an FBId into one object, and the constructor only
 * stores them as given.
 */
package com.torlanix.data.model.cytero;

public class CyteRoStatusListBody {
    public String cyteRoIdListString;
    public long cyteRoSlaveId;
    public String FBId;

    public CyteRoStatusListBody(String cyteRoIdList, long cyteRoSlaveId, String FBId) {
        this.cyteRoIdListString = cyteRoIdList;
        this.cyteRoSlaveId      = cyteRoSlaveId;
        this.FBId                = FBId;
    }
}
