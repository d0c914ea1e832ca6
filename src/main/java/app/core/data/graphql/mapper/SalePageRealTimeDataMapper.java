package app.core.data.graphql.mapper;

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery;

/**
 * The real time data of a BFF sale page (realtime query), for SalePageRealTimeData.
 */
public class SalePageRealTimeDataMapper {
    public final Android_salePage_realtime_infoQuery.RealTimeData realTimeData;

    public SalePageRealTimeDataMapper(Android_salePage_realtime_infoQuery.RealTimeData realTimeData) {
        this.realTimeData = realTimeData;
    }
}
