/*
 * Reads a list of picture URLs, a start index and an optional description from the intent extras.
 * A ViewPager2 backed by PictureAdapter shows one URL per page, and each page change is written
 * back as the activity result. With no extras at all, an empty bundle is read instead, so the
 * pager is empty and the description hidden.
 */
package com.torlanix.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torlanix.R;

import java.util.ArrayList;

import app.util.ImageLoader;

/**
 * Shows pictures full screen, one page each, starting at the given one, with an optional text
 * under them.
 */
public class LargePicturePagerActivity extends AppCompatActivity {

    /** The text shown under the pictures. */
    public static class PictureDescription implements Parcelable {

        public String text;

        public PictureDescription(String text) {
            this.text = text;
        }

        /**
         * Rebuilds the description from a parcel, reading text in the order writeToParcel wrote
         * it, so the two must change together.
         */
        PictureDescription(Parcel in) {
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Bundle.getParcelable uses this to rebuild the description from the intent extras.
         */
        public static final Creator<PictureDescription> CREATOR = new Creator<PictureDescription>() {
            @Override
            public PictureDescription createFromParcel(Parcel in) {
                return new PictureDescription(in);
            }

            @Override
            public PictureDescription[] newArray(int size) {
                return new PictureDescription[size];
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_picture_pager);
        // getExtras can return null, and an empty bundle lets the reads below yield null or 0
        // instead of failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ArrayList<String> urls = extras.getStringArrayList("com.torlanix.product.extra.imageUrls");
        PictureDescription description = extras.getParcelable("com.torlanix.product.extra.pictureDescription");

        TextView descriptionView = findViewById(R.id.large_picture_description);
        if (description != null) {
            descriptionView.setText(description.text);
        } else {
            // GONE rather than blank text, so the view takes no room under the pager.
            descriptionView.setVisibility(View.GONE);
        }

        ViewPager2 pager = findViewById(R.id.large_picture_pager);
        // A missing URL list becomes an empty one, so getItemCount never meets null.
        pager.setAdapter(new PictureAdapter(urls != null ? urls : new ArrayList<>()));
        // A missing index reads as 0, the first picture, and false jumps there without the slide
        // animation.
        pager.setCurrentItem(extras.getInt("com.torlanix.product.extra.imageIndex"), false);
        // The page shown last goes back to the caller, which turns its own pictures to it.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each selection replaces the previous result, so only the last page selected
                // counts when the activity finishes.
                setResult(RESULT_OK, new Intent().putExtra("resultExtraPageIndex", position));
            }
        });
    }

    /** One full-size picture per page. */
    public static class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final ArrayList<String> urls;

        public PictureAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a bare ImageView built in code, sized to match the parent as ViewPager2
            // requires of its pages.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's view is the ImageView made in onCreateViewHolder, so the cast holds,
            // and the loader draws the URL at this position into it.
            ImageLoader.getInstance(holder.itemView.getContext()).displayImage(urls.get(position), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
