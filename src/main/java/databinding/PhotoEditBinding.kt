/*
 * Binds the photo editing screen: the photo, the editor overlay drawn above it, and the back,
 * retake and confirm texts. Both inflate overloads end in bind, which casts the root to a
 * FrameLayout and finds each view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay

/** View binding of layout/photo_edit.xml. */
class PhotoEditBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val photo: ImageView,
    @JvmField val editorOverlay: PhotoEditorOverlay,
    @JvmField val back: TextView,
    @JvmField val retakePhoto: TextView,
    @JvmField val confirmEditedPhoto: TextView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhotoEditBinding {
            // The parent only provides layout params during inflation; the root is added to it
            // afterwards, and only when attachToParent is true and parent is non-null.
            val root = inflater.inflate(R.layout.photo_edit, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * With no parent, the root's layout params come from no container, and the caller has to
         * attach the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PhotoEditBinding = inflate(inflater, null, false)

        /**
         * The overlay is looked up as a PhotoEditorOverlay, so the view under editor_overlay must
         * be of that class.
         */
        @JvmStatic
        fun bind(rootView: View): PhotoEditBinding = PhotoEditBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.photo),
            rootView.findViewById(R.id.editor_overlay),
            rootView.findViewById(R.id.back),
            rootView.findViewById(R.id.retake_photo),
            rootView.findViewById(R.id.confirm_edited_photo)
        )
    }
}
