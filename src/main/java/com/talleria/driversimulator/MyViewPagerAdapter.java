/*
 * Supplies slider pages for a ViewPager, one page per GameData entry, each inflated from the
 * matching entry in layouts. The game objects only set the page count; each page's drawable is
 * looked up by name from its position. Pages are added to the container when created and removed
 * when destroyed. instantiateItem returns the view itself as the page key, which isViewFromObject
 * relies on.
 */
package com.talleria.driversimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;

    ImageView mImageViewMain;

    private int[] layouts;

    ArrayList<GameData> gameList;

    public MyViewPagerAdapter(Context context, ArrayList<GameData> gameList, int[] layouts) {
        this.mContext = context;
        this.gameList = gameList;
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        return gameList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // layouts needs an entry for every position below getCount.
        View view = layoutInflater.inflate(layouts[position],container,false);

        mImageViewMain = view.findViewById(R.id.image_category_pager);

        // Positions are zero-based but drawables are numbered from one: position 0 loads img_1 and
        // position 4 loads img_5.
        position++;
        String imageId = "img_"+position;
        int id = mContext.getResources().getIdentifier(imageId, "drawable", mContext.getPackageName());
        Glide.with(mContext).load(id).into(mImageViewMain);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
