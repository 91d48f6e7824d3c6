/*
 * Supplies the pages of a RollPagerView carousel from an array of image address strings.
 * setLunBoImagesAdapter must run before the pager asks for pages, because both getCount and
 * getView read that array. For each requested position, getView rebuilds the ADInfo list from the
 * array. It then creates a full-size, center-cropped ImageView and hands the address at that
 * position to AddbBitmapToView, which loads the image asynchronously.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.txjfc.Flagship_storeUI.ZXF.AddbBitmapToView;
import com.example.txjfc.Flagship_storeUI.ZXF.ViewFactory;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LunBoImagesAdapter extends StaticPagerAdapter {
    private RollPagerView mRollPagerView;
    private Context mContext;
    private String[] mImgs;
    private RollPagerView view;

    /**
     * 给适配器设置Context和轮播图地址
     *
     * @param context
     * @param ims
     */
    public void setLunBoImagesAdapter(Context context, String[] ims, RollPagerView rollPagerView) {
        mContext = context;
        mImgs = ims;
        view = rollPagerView;
    }

    private List<ADInfo> infos = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public View getView(ViewGroup container, int position) {

        // The list is cleared and refilled from mImgs on every call, so infos.get(position) below
        // always matches the current array; position must lie in 0..length-1, the range getCount
        // gives the pager.
        infos.clear();
        for (int i = 0; i < mImgs.length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(mImgs[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
            Log.w("传过去的轮播图url", infos.get(i).getUrl());
            views.add(ViewFactory.getImageView(mContext, infos.get(i).getUrl()));
        }

        // 加载图片
        ImageView imageView = new ImageView(container.getContext());
        //异步加载图片到imageView
        AddbBitmapToView addbBitmapToView = new AddbBitmapToView(imageView);
        // The ImageView is returned at once and the bitmap arrives later, so the page shows empty
        // until the task finishes.
        addbBitmapToView.execute(infos.get(position).getUrl());

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return imageView;
    }

    @Override
    public int getCount() {
        // An empty array gives zero pages.
        return mImgs.length;
    }

    List<ImageView> views = new ArrayList<>();
}
