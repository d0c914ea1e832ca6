/*
 * Opens the full-screen picture pager when a gallery image is tapped, passing the album's whole
 * image list and the index that was tapped. The holder's listener must be an
 * InfoModuleDetailFragment; its hostFragment starts the activity with request code 1, so any
 * result returns to that fragment.
 */
package app.infomodule.detail.viewholder;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.torlanix.product.LargePicturePagerActivity;

import app.infomodule.detail.InfoModuleDetailFragment;
import app.shop.module.infomodule.ui.detail.item.AlbumItem;
import app.shop.widget.carousel.adapter.CarouselAdapter;

import java.util.ArrayList;

public class GalleryImageListener implements CarouselAdapter.ItemClickListener {

    public final AlbumViewHolder holder;
    public final AlbumItem item;

    public GalleryImageListener(AlbumViewHolder holder, AlbumItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onImageClick(int position) {
        // The gallery URLs are copied into an ArrayList so they can go into the intent as a
        // Serializable extra.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.addAll(this.item.data.getGalleryList());
        Fragment fragment = ((InfoModuleDetailFragment) this.holder.listener).hostFragment;
        Intent intent = new Intent(fragment.getActivity(), LargePicturePagerActivity.class);
        intent.putExtra("com.torlanix.product.extra.imageUrls", urlList);
        intent.putExtra("com.torlanix.product.extra.imageIndex", position);
        // The description extra is explicitly null; the cast selects the Parcelable overload of
        // putExtra.
        intent.putExtra("com.torlanix.product.extra.pictureDescription", (Parcelable) null);
        fragment.startActivityForResult(intent, 1);
    }
}
