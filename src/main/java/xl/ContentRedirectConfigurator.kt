package xl

import android.os.Bundle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import router.ExtrasBuilder

/** Puts the fragment that the content holder shows, with its arguments, into a route's extras. */
class ContentRedirectConfigurator(private val args: ContentRedirectActivityArgs) : (ExtrasBuilder) -> Unit {
    override fun invoke(extras: ExtrasBuilder) {
        extras.bundle = (extras.bundle ?: Bundle()).apply { putAll(args.toBundle()) }
    }
}
