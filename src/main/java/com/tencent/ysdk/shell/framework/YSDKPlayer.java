/*
 * Singleton that caches the player's open id, nickname, picture URL and decoded head bitmap. The
 * getters and setHeadBitmapToImgView use the cached values only when the open id asked about
 * matches the stored one. The head bitmap is either taken from the cache or downloaded on a new
 * thread, kept, and posted to the view. logout drops the singleton reference, so the next
 * getInstance builds an empty instance.
 */
package com.tencent.ysdk.shell.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.libware.util.YSDKTextUtils;
import com.tencent.ysdk.shell.module.user.UserApi;

import java.io.InputStream;
import java.net.URL;

public class YSDKPlayer {
    private static volatile YSDKPlayer instance = null;
    private String mOpenId = "";
    private String mNickname = "";
    private String mPictureMiddle = "";
    /**
     * Written by the download thread and read in posted runnables. null means not yet downloaded,
     * or reset by setPlayerInfo.
     */
    private Bitmap mBitmap = null;

    private YSDKPlayer() {
    }

    public static YSDKPlayer getInstance() {
        if (instance == null) {
            synchronized (YSDKPlayer.class) {
                if (instance == null) {
                    instance = new YSDKPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Nickname and picture are stored with the openId, and the cached bitmap is dropped. The
     * getters below return them only when the open id asked for matches the stored one, and return
     * "" otherwise.
     */
    public void setPlayerInfo(String openId, String nickname, String pictureMiddle) {
        // An empty openId also replaces the stored info.
        if (YSDKTextUtils.ckIsEmpty(openId) || mOpenId != openId) {
            this.mOpenId = openId;
            this.mNickname = nickname;
            this.mPictureMiddle = pictureMiddle;
            this.mBitmap = null;
        }
    }

    public String getNickname() {
        // Matches against the open id in UserApi's login record, while getPictureUrl matches
        // against the id it is given.
        UserLoginRet loginRet = UserApi.getInstance().getLoginRecord();
        if (!YSDKTextUtils.ckIsEmpty(loginRet.open_id) && loginRet.open_id.equals(mOpenId)) {
            return mNickname;
        }
        return "";
    }

    public String getPictureUrl(String openId) {
        if (!YSDKTextUtils.ckIsEmpty(openId) && openId.equals(mOpenId)) {
            return mPictureMiddle;
        }
        return "";
    }

    public void setHeadBitmapToImgView(final ImageView img) {
        UserLoginRet loginRet = UserApi.getInstance().getLoginRecord();
        if (YSDKTextUtils.ckIsEmpty(loginRet.open_id) || !loginRet.open_id.equals(mOpenId)) {
            return;
        }
        if (mBitmap != null) {
            // post queues the runnable on the view's UI thread, where setImageBitmap must run.
            img.post(new Runnable() {
                @Override
                public void run() {
                    img.setImageBitmap(mBitmap);
                }
            });
            return;
        }
        if (YSDKTextUtils.ckIsEmpty(mPictureMiddle)) {
            return;
        }
        // The download runs on its own thread because Android forbids network access on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream. If decoding yields null, nothing is cached
                // and the view is left unchanged. Any exception is only printed.
                try (InputStream in = new URL(mPictureMiddle).openStream()) {
                    Bitmap bm = BitmapFactory.decodeStream(in);
                    if (bm != null) {
                        mBitmap = bm;
                        img.post(new Runnable() {
                            @Override
                            public void run() {
                                img.setImageBitmap(mBitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public void logout() {
        // Only the static reference is cleared. The next getInstance returns a new instance with
        // empty fields, while code still holding the old instance keeps seeing its data.
        instance = null;
    }
}
