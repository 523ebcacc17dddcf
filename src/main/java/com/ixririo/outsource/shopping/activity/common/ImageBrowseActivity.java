/*
 * Shows the image URLs from the intent as swipeable full-screen pages with a position label. The
 * pager adapter creates one ImageView per page, loads it through Glide with a placeholder and
 * removes it when the pager discards the page. The page listener, together with the direct call
 * after setCurrentItem, keeps the label in step with the page on screen.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;

/**
 * Full-screen image browser. Extras: "url", the image URLs as a String[], and "postion", the index
 * to open at. A tap on an image closes the browser.
 */
public class ImageBrowseActivity extends BaseActivity {
    private ViewPager vpImage;
    private TextView tvIndex;
    private String[] urls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        vpImage = (ViewPager) findViewById(R.id.vp_image);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        urls = getIntent().getStringArrayExtra("url");
        if (urls == null) {
            // An absent extra becomes an empty array, so getCount and showIndex need no null
            // checks.
            urls = new String[0];
        }
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This works because instantiateItem returns the ImageView itself as the page's
                // key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowseActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImageBrowseActivity.this)
                        .load(urls[position])
                        .placeholder(R.mipmap.default_commodity_image)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager expects the page's view to be added to the container here, before it
                // is returned.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vpImage.setCurrentItem(getIntent().getIntExtra("postion", 0));
        // Opening at index 0 changes no page, so onPageSelected does not fire in that case;
        // setting the label directly covers it.
        showIndex(vpImage.getCurrentItem());
    }

    /**
     * Shows "2/5" for the second of five images.
     */
    private void showIndex(int position) {
        // With no images the label stays empty instead of showing "1/0".
        tvIndex.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }
}
