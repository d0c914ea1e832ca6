package xd

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.Queue

/** Closing one message of the queue shows the next. */
class NextMessageListener(private val fragment: PromoteDetailFragment, private val queue: Queue<String>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showMessageQueue(queue)
    }
}
