/*
 * Feeds a ViewPager with one page per image URL. Each page is inflated from a layout and its image
 * is fetched by Picasso. The page view itself is the key the pager hands back to isViewFromObject
 * and destroyItem.
 */
package com.valvolin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvolin.R;
import com.squareup.picasso.Picasso;

public class BannerAdapter extends PagerAdapter {
    String[] images;

    public BannerAdapter(Context context, String[] images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View view = layoutInflater.inflate(R.layout.list_banner, container, false);

        ImageView imageView = view.findViewById(R.id.image);
        Log.e("aaa", String.valueOf(position));
        // Picasso loads the image asynchronously, so the picture can appear after the page is
        // already added.
        Picasso.get().load(images[position]).into(imageView);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view added in instantiateItem, so the cast matches what was returned
        // there.
        container.removeView((View) object);
    }
}
