package com.torlanix.data.model.cms.model.data

/**
 * One staff board work: the ids that open it, its picture and the staff shown in it.
 */
data class CmsIxroRixItem(
    val workId: String,
    val primaryId: String,
    val imageUrl: String,
    val staffName: String,
    val brandName: String,
    val modelHeight: String,
) {
    /** A work of the staff boards that show a sale page. */
    constructor(work: com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery.Work) : this(
        work.id.orEmpty(), work.primaryId.orEmpty(), work.mainImage.orEmpty(),
        work.staffName.orEmpty(), work.brandName.orEmpty(), work.modelHeight.orEmpty(),
    )
}
