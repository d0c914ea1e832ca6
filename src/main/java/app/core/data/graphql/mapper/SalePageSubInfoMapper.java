package app.core.data.graphql.mapper;

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery;

/**
 * The sub info of a BFF sale page (extra query), for the sale page's additional info.
 */
public class SalePageSubInfoMapper {
    public final Android_salePage_extraQuery.SubInfo subInfo;

    public SalePageSubInfoMapper(Android_salePage_extraQuery.SubInfo subInfo) {
        this.subInfo = subInfo;
    }
}
