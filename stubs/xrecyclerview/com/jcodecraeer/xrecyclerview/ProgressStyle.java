package com.jcodecraeer.xrecyclerview;

/**
 * Stand-in for XRecyclerView's ProgressStyle (the library is not served by the registry), written
 * from the app's calls. The app passes these numbers, or plain ints, to
 * XRecyclerView.setRefreshProgressStyle and setLoadingMoreProgressStyle; the stand-in shows the
 * platform's spinner for every style.
 */
public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
