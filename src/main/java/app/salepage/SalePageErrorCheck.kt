package app.salepage

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.salePage.Android_salePageQuery

// Fails with the GraphQL errors when the response carries no sale page.
class SalePageErrorCheck(private val repository: IxroRixRepository) : Function2<List<Error>, Android_salePageQuery.Data?, Unit> {
   /**
    * A missing response or sale page is turned into an exception built from the GraphQL errors.
    */
   override fun invoke(errors: List<Error>, data: Android_salePageQuery.Data?) {
     if (data == null || data.salePage == null) {
      throw repository.toException(errors)
      }
   }
}
