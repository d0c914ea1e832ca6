package app.salepage

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery

// Fails with the GraphQL errors when the response carries no sale page.
class SalePageRealTimeErrorCheck(private val repository: IxroRixRepository) : Function2<List<Error>, Android_salePage_realtime_infoQuery.Data?, Unit> {
   /**
    * Throws when there is no response or no sale page, so callers never see a partial real-time
    * result.
    */
   override fun invoke(errors: List<Error>, data: Android_salePage_realtime_infoQuery.Data?) {
    if (data == null || data.salePage == null) {
          throw repository.toException(errors)
      }
   }
}
