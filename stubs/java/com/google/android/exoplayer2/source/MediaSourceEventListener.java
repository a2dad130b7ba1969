// Stand-in for ExoPlayer 2.8's MediaSourceEventListener, written for this project: the media
// source callbacks the app implements, with their LoadEventInfo and MediaLoadData types.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    /**
     * Both nested types are empty in this stub, unlike ExoPlayer, where they carry a load's
     * DataSpec and byte count and its track type and format.
     */
    final class LoadEventInfo {
    }

    final class MediaLoadData {
    }

    void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);
    void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);
    void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);
    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);
    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);
    void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error,
            boolean wasCanceled);
    void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);
    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData);
    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData);
}
