package com.nortevo.cricae.ptvsports.reqResponse;

import com.nortevo.cricae.ptvsports.models.ItemModel;

import java.util.ArrayList;

/**
 * The channel's video list, with the image ad shown before a video plays.
 */
public class VideoListResponseModel extends GetAdsResponseModel {
    private ArrayList<ItemModel> items;

    public ArrayList<ItemModel> getItems() {
        return items;
    }
}
