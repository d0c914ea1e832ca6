/*
 * Fetches staff-board works through Android_getIxroRixListQuery and turns them into CmsIxroRixItem
 * lists. Every query passes through executeBackupCall, toPythiaResponse and onApolloError with an
 * empty handler, then reads only the first board's workContent, so a missing board or missing
 * works gives an empty list. fetchIxroRixDetail relies on the private, recursive
 * fetchIxroRixBoardWorks, which follows paging until next is -1. fetchIxroRixWorks returns one
 * page and its next offset for the caller to pass back. toException turns GraphQL errors into
 * two-digit code messages.
 */
package app.salepage

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.retrofit.TorlaNixApiClient

import app.theme.onApolloError
import app.theme.toPythiaResponse

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input

import io.reactivex.Flowable

class IxroRixRepository :
    SalePageDataSource {

  /**
   * Queries the board for salePagePk with works filtered to salePageId, asking for 15 works from
   * offset 0; only that first page is read, and later pages are never requested.
   */
  fun fetchIxroRixList(salePagePk: Int, salePageId : String): Flowable<List<CmsIxroRixItem>> = TorlaNixApiClient.executeBackupCall(
      Android_getIxroRixListQuery(
          salePagePk,
          Input.optional(PagingInput(Input.absent(), 0)),
          Input.optional(PagingInput(Input.optional(15), 0)),
          Input.optional(
              listOf(
                  WorkFilterInput(
                      key = "salePageId",
                      data = listOf(salePageId),
                      type = WorkFilterType.SINGLE
                  )
              )
          )
      )
  )
      .toPythiaResponse()
      .onApolloError { _, _ -> }
      .map {
        // Null works are dropped before mapping, and a null anywhere along the chain gives an
        // empty list rather than an error.
        it.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works?.filterNotNull()?.map {
          CmsIxroRixItem(
              it
          )
        } ?: listOf()
      }
      .doOnError { "bff/querySalePageIxroRix error" + it.toString() }

  /**
   * The work [workId] of the shop's staff board for its detail screen, with the board's other
   * works as related works. The board gives no products of a work, so that list stays empty.
   */
  fun fetchIxroRixDetail(workId: String, primaryId: String): Flowable<app.ixrorix.IxroRixDetailWrapper> = fetchIxroRixBoardWorks(0)
      .map { works ->
        val work = works.firstOrNull { it.workId == workId }
        // If no work matches workId, the info is null and the related list holds every fetched
        // work, because the filter removes nothing.
        app.ixrorix.IxroRixDetailWrapper(
            work?.let { app.data.bff.ixrorix.IxroRixInfo(it.imageUrl, it.staffName, it.brandName, it.modelHeight) },
            listOf(),
            works.filter { it.workId != workId }
        )
      }

  /**
   * Loads every page of the shop's first board by recursion. Each emission joins its own page to
   * the result of fetching from paging.next, and concatMap keeps the pages in order. For example,
   * pages at offsets 0, 15 and 30 with next values 15, 30 and -1 make three calls and emit page0 +
   * page15 + page30.
   */
  private fun fetchIxroRixBoardWorks(from: Int): Flowable<List<CmsIxroRixItem>> = TorlaNixApiClient.executeBackupCall(
      Android_getIxroRixListQuery(
          app.cms.config.AppConfig.shopId,
          Input.optional(PagingInput(Input.absent(), 0)),
          Input.optional(PagingInput(Input.optional(15), from))
      )
  )
      .toPythiaResponse()
      .onApolloError { _, _ -> }
      .concatMap {
        val content = it.boardModule?.boardContent?.boards?.firstOrNull()?.workContent
        val works = content?.works?.filterNotNull()?.map { CmsIxroRixItem(it) } ?: listOf()
        // A null paging or next value counts as -1, which marks the last page and ends the
        // recursion.
        val next = content?.paging?.next ?: -1
        if (next == -1) Flowable.just(works) else fetchIxroRixBoardWorks(next).map { works + it }
      }

  /**
   * A page of 15 works of the shop's first staff board that pass [filters], from [from], with
   * where the next page starts (-1 after the last page).
   */
  fun fetchIxroRixWorks(filters: List<WorkFilterInput>, from: Int): Flowable<Pair<List<CmsIxroRixItem>, Int>> = TorlaNixApiClient.executeBackupCall(
      Android_getIxroRixListQuery(
          app.cms.config.AppConfig.shopId,
          Input.optional(PagingInput(Input.absent(), 0)),
          Input.optional(PagingInput(Input.optional(15), from)),
          Input.optional(filters)
      )
  )
      .toPythiaResponse()
      .onApolloError { _, _ -> }
      .map {
        // A single page with no recursion; the caller gets -1 as the offset when there is no
        // further page or the paging data is null.
        val content = it.boardModule?.boardContent?.boards?.firstOrNull()?.workContent
        Pair(content?.works?.filterNotNull()?.map { CmsIxroRixItem(it) } ?: listOf(), content?.paging?.next ?: -1)
      }

  /** The exception of the sale page queries' GraphQL errors; its message is the error code. */
  fun toException(errors: List<Error>): Exception = errors.toException()

  /**
   * Server codes expected in customAttributes["code"]; valueOf matches these names exactly,
   * including case.
   */
  private enum class SalePageErrorCode {
    SALEPAGE_MAIN_INFO_ERROR,
    SALEPAGE_SUB_INFO_ERROR,
    FETCH_API_ERROR
  }

  companion object {
    /**
     * Reads only the first error, so an empty list throws on this[0]. An absent or unknown code
     * gives "99". For FETCH_API_ERROR the result depends on the message: "request timeout" gives
     * Exception("03"), and "bad gateway" gives "04".
     */
    private fun List<Error>.toException(): Exception {
      val errorCode = (this[0].customAttributes["code"] as String?)
      val message = this[0].message

      return when (errorCode?.let {
        // valueOf throws on a name outside the enum, and the catch turns that into null so the
        // result falls to "99".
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
        SalePageErrorCode.FETCH_API_ERROR -> if (message?.contains("timeout") == true) "03" else "04"
        else -> "99"
      }.let {
        return Exception(it)
      }
    }
  }
}
