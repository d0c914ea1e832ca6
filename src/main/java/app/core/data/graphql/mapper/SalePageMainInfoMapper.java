package app.core.data.graphql.mapper;

import com.torlanix.graphql.api.salePage.Android_salePageQuery;
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery;

/**
 * The main info of a BFF sale page, from its base and its extra query, for the sale page data
 * (salepagev2info.Data). The two queries select no field of it beyond its type name yet, so the
 * data made from it keeps its defaults.
 */
public class SalePageMainInfoMapper {
    public final Android_salePageQuery.MainInfo mainInfo;
    public final Android_salePage_extraQuery.MainInfo extraMainInfo;

    public SalePageMainInfoMapper(Android_salePageQuery.MainInfo mainInfo, Android_salePage_extraQuery.MainInfo extraMainInfo) {
        this.mainInfo = mainInfo;
        this.extraMainInfo = extraMainInfo;
    }
}
