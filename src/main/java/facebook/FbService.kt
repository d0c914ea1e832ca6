package facebook

import com.torlanix.base.facebook.model.FBContainer
import com.torlanix.base.facebook.model.FBData
import com.torlanix.base.facebook.model.FBLogin
import io.reactivex.Flowable

/**
 * Facebook's Graph API as the fan page reads it: an app access token, then the page's posts.
 * Facebook is a sign-in service that is not rebuilt here: this stand-in makes no call, signs no
 * app in (the token it gives is empty) and gives no posts.
 */
object FbService {
    @JvmField val holder = Holder()

    class Holder {
        @JvmField val api = Api()
    }

    class Api {
        fun getFBToken(clientId: String, clientSecret: String, grantType: String): Flowable<FBLogin> = Flowable.just(FBLogin())

        fun getFBData(pageId: String, accessToken: String?): Flowable<FBContainer> = Flowable.just(FBContainer())

        fun getFBPost(postId: String, accessToken: String?): Flowable<FBData> = Flowable.just(FBData())
    }
}
