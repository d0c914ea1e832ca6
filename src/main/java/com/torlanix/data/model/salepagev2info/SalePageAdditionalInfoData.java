package com.torlanix.data.model.salepagev2info;

import app.core.data.graphql.mapper.SalePageSubInfoMapper;

/**
 * The data of a sale page's additional info, from the BFF extra query's sub info (null when the
 * answer had none).
 */
public class SalePageAdditionalInfoData {
    public final SalePageSubInfoMapper subInfo;

    public SalePageAdditionalInfoData(SalePageSubInfoMapper subInfo) {
        this.subInfo = subInfo;
    }
}
