/*
 * Stand-in for the ad SDK's native ad (com.bytedance.sdk.openadsdk), which can't be had here.
 * registerViewForInteraction reports the show at once; clicks on the click views and the creative
 * views reach the listener, and a download ad's creative click walks its download listener through
 * a whole download. The stand-in has no dislike dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {

    private final String mTitle;
    private final String mDescription;
    private final TTImage mImage;
    private final int mInteractionType;
    private TTAppDownloadListener mDownloadListener;

    public TTNativeAd(String title, String description, TTImage image, int interactionType) {
        mTitle = title;
        mDescription = description;
        mImage = image;
        mInteractionType = interactionType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(mImage);
    }

    public TTImage getIcon() {
        return mImage;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void getDislikeDialog(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> {
                listener.onAdCreativeClick(v, this);
                if (mDownloadListener != null) {
                    download();
                }
            });
        }
        listener.onAdShow(this);
    }

    /**
     * Walks the listener through a download that never happens, all at once on the clicking
     * thread: a fixed total of 1000 bytes, paused at 500, then finished and installed. The real
     * SDK fetches the advertised app and reports progress as bytes arrive.
     */
    private void download() {
        long totalBytes = 1000;
        String fileName = mTitle + ".apk";
        mDownloadListener.onIdle();
        mDownloadListener.onDownloadActive(totalBytes, totalBytes / 2, fileName, mTitle);
        mDownloadListener.onDownloadPaused(totalBytes, totalBytes / 2, fileName, mTitle);
        mDownloadListener.onDownloadActive(totalBytes, totalBytes, fileName, mTitle);
        mDownloadListener.onDownloadFinished(totalBytes, fileName, mTitle);
        mDownloadListener.onInstalled(fileName, mTitle);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
