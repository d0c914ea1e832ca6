package app.salepage

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.retrofit.TorlaNixApiClient

import app.theme.mapApolloResponse
import app.theme.toPythiaResponse

import e.d.a.g.e_2
import e.d.a.g.i

import io.reactivex.Flowable

class IxroRixRepository :
    SalePageDataSource {

  /**
   * The page size of 15 caps how many works one call can return.
   */
  fun fetchIxroRixList(salePagePk: Int, salePageId : String): Flowable<List<CmsIxroRixItem>> = TorlaNixApiClient.executeBackupCall(
      Android_getIxroRixListQuery(
          salePagePk,
          i(PagingInput(i(null, false), 0), true),
          i(PagingInput(i(15, true), 0), true),
          i(
              listOf(
                  WorkFilterInput(
                      field = "salePageId",
                      values = listOf(salePageId),
                      type = WorkFilterType.SINGLE
                  )
              ),
              true
          )
      )
  )
      .toPythiaResponse()
      .mapApolloResponse { _, _ -> }
      .map {
        // Only the first board is read; any null along the path yields an empty list, not an
        // error.
        it.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works?.map {
          CmsIxroRixItem(
              it
          )
        } ?: listOf()
      }
      .doOnError { "bff/querySalePageIxroRix error" + it.toString() }

  private enum class SalePageErrorCode {
    SALEPAGE_MAIN_INFO_ERROR,
    SALEPAGE_SUB_INFO_ERROR,
    FETCH_API_ERROR
  }

  companion object {
    private fun List<e_2>.toException(): Exception {
      // Reads only the first error; an empty list throws IndexOutOfBoundsException.
      val errorCode = (this[0].c["code"] as String?)
      val message = this[0].a

      // Unknown or missing codes map to "99" since valueOf throws on names outside the enum.
      return when (errorCode?.let {
        try {
          SalePageErrorCode.valueOf(
              it
          )
        } catch (e: Exception) {
          return@let null
        }
      }) {
        null -> "99"
        SalePageErrorCode.SALEPAGE_MAIN_INFO_ERROR -> "01"
        SalePageErrorCode.SALEPAGE_SUB_INFO_ERROR -> "02"
        // Fetch errors split by message: containing "timeout" gives "03", anything else "04".
        SalePageErrorCode.FETCH_API_ERROR -> if (message?.contains("timeout") == true) "03" else "04"
        else -> "99"
      }.let {
        return Exception(it)
      }
    }
  }
}
