/*
 * Lists the channel's videos and opens live TV or audio commentary from two buttons. onCreate
 * binds the adapter to the videos list and sends one "videos" request carrying the device id.
 * OnRestReceive then either shows an error dialog, or stores the ad image URL in
 * AdvertisementActivity's static field and appends the items. A row tap writes the video id into
 * PlayerViewDemoActivity's static VIDEO_ID and starts AdvertisementActivity, so the id is in place
 * before the player screen reads it.
 */
package com.nortevo.cricae.ptvsports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevo.cricae.ptvsports.adapters.homelistadapter;
import com.nortevo.cricae.ptvsports.models.ItemModel;
import com.nortevo.cricae.ptvsports.models.Snippet;
import com.nortevo.cricae.ptvsports.reqResponse.VideoListResponseModel;
import com.nortevo.cricae.ptvsports.restEndFacade.ErrorModel;
import com.nortevo.cricae.ptvsports.restEndFacade.IRestBase;
import com.nortevo.cricae.ptvsports.restEndFacade.RestEndFacade;
import com.nortevo.cricae.ptvsports.util.ProjectUtils;
import com.nortevo.cricae.ptvsports.youtube.PlayerViewDemoActivity;

import java.util.ArrayList;

/**
 * The channel's videos from the backend, and the way to live TV and audio commentary. A video
 * plays after the image ad.
 */
public class HomeActivity extends Activity implements IRestBase, homelistadapter.OnItemClickListener {

    /**
     * Given to the adapter at creation and only ever appended to, each time followed by
     * notifyDataSetChanged, so the adapter and this list stay in step.
     */
    private final ArrayList<ItemModel> videos = new ArrayList<ItemModel>();
    private homelistadapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new homelistadapter(this, videos, this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btnLiveTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, VideoPlayerActivity.class));
            }
        });
        findViewById(R.id.btnAudioCommentary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, AudioPlayerCWCActivity.class));
            }
        });

        // The reply comes back through OnRestReceive. The query is "appId=" plus the device id,
        // and VideoListResponseModel is passed as both model classes.
        new RestEndFacade(this, this, "videos", null, "appId=" + ProjectUtils.getDeviceID(this),
                VideoListResponseModel.class, VideoListResponseModel.class).getModel();
    }

    @Override
    public void OnRestReceive(Object requestTag, Object response) {
        // Only a reply that is a list of exactly one model is handled; null, an empty list or a
        // longer list is dropped without any message.
        if (!(response instanceof ArrayList) || ((ArrayList) response).size() != 1) {
            return;
        }
        Object model = ((ArrayList) response).get(0);
        if (model instanceof ErrorModel) {
            ErrorModel errorModel = (ErrorModel) model;
            RestEndFacade.showErrorDialog("Error " + errorModel.getStatus() + "!", errorModel.getException(), this);
        } else if (model instanceof VideoListResponseModel) {
            VideoListResponseModel videoList = (VideoListResponseModel) model;
            // The ad URL is replaced only when the reply has ads; otherwise the static field keeps
            // whatever value it had before.
            if (videoList.getAds() != null) {
                AdvertisementActivity.IMAGE_ADVERTISEMENT_URL = videoList.getAds().getAdsImage();
            }
            // Items are appended rather than replacing the list, so the rows already shown stay in
            // place.
            if (videoList.getItems() != null) {
                videos.addAll(videoList.getItems());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(Snippet item) {
        // A static hand-off: the id must be set before the ad screen starts, because the player
        // loads the embed page for VIDEO_ID in its onCreate.
        PlayerViewDemoActivity.VIDEO_ID = item.getResourceId().getVideoId();
        startActivity(new Intent(this, AdvertisementActivity.class));
    }
}
