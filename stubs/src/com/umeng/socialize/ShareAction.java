// Stand-in for the UMeng share SDK (com.umeng.socialize), which is not served here: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in: share() reaches no other app; it reports onStart at once and onResult
 * (success) on the next main-loop turn. open() shows a simple board of the added buttons and
 * passes the tapped one to the board callback.
 */
public class ShareAction {

    private final Activity mActivity;
    private UMWeb mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;
    private ShareBoardlistener mBoardListener;
    private final List<SnsPlatform> mButtons = new ArrayList<>();

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction addButton(String showword, String keyword, String icon, String grayicon) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showword;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        platform.mGrayIcon = grayicon;
        mButtons.add(platform);
        return this;
    }

    public void share() {
        final UMShareListener callback = mCallback;
        final SHARE_MEDIA platform = mPlatform;
        if (callback == null) return;
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(platform);
            }
        });
    }

    public void open(ShareBoardConfig config) {
        final Dialog board = new Dialog(mActivity);
        board.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout row = new LinearLayout(mActivity);
        row.setBackgroundColor(config.getShareboardBackgroundColor());
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        for (final SnsPlatform platform : mButtons) {
            row.addView(boardButton(platform.mShowWord, pad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    if (mBoardListener != null) mBoardListener.onclick(platform, null);
                }
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (config.isCancelButtonVisible()) {
            row.addView(boardButton("取消", pad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                }
            }));
        }
        board.setContentView(row);
        Window window = board.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(config.getShareboardPosition() == ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM
                    ? Gravity.BOTTOM : Gravity.CENTER);
        }
        board.show();
    }

    /** The label is the app's string resource of that name when one exists, else the word itself. */
    private TextView boardButton(String word, int pad, View.OnClickListener onClick) {
        TextView button = new TextView(mActivity);
        int id = mActivity.getResources().getIdentifier(word, "string", mActivity.getPackageName());
        button.setText(id != 0 ? mActivity.getString(id) : word);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad / 2, 0, pad / 2);
        button.setOnClickListener(onClick);
        return button;
    }
}
