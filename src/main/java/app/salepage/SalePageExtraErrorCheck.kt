package app.salepage

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

// Fails with the GraphQL errors when the response carries no sale page.
class SalePageExtraErrorCheck(private val repository: IxroRixRepository) : Function2<List<Error>, Android_salePage_extraQuery.Data?, Unit> {
   /**
    * A null response or a response without a sale page both count as failure, whatever the error
    * list holds.
    */
   override fun invoke(errors: List<Error>, data: Android_salePage_extraQuery.Data?) {
    if (data == null || data.salePage == null) {
      throw repository.toException(errors)
      }
   }
}
