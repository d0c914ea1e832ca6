package app.core.data.graphql.mapper;

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery;

/**
 * The hot list of a BFF sale page (extra query), for SalePageHotList. The query selects no sale
 * page of it yet, so the hot list made from it is empty.
 */
public class SalePageHotListMapper {
    public final Android_salePage_extraQuery.HotList hotList;

    public SalePageHotListMapper(Android_salePage_extraQuery.HotList hotList) {
        this.hotList = hotList;
    }
}
