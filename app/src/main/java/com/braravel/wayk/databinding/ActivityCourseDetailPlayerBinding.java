/*
 * Data-binding base holding the course player screen's views: the player container, an
 * AliyunVodPlayerView, the video info area, a TabLayout and a ViewPager. The Impl subclass looks
 * each one up by id and passes it to the constructor, which stores it in a final field. Callers
 * then reach these views through the fields rather than calling findViewById.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public abstract class ActivityCourseDetailPlayerBinding extends ViewDataBinding {
  @NonNull public final FrameLayout linearPlayerMediaer;
  @NonNull public final AliyunVodPlayerView mVideoView;
  @NonNull public final LinearLayout linearVideoInfo;
  @NonNull public final TabLayout mTabLayout;
  @NonNull public final ViewPager vpGold;

  protected ActivityCourseDetailPlayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout linearPlayerMediaer, AliyunVodPlayerView mVideoView, LinearLayout linearVideoInfo, TabLayout mTabLayout, ViewPager vpGold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearPlayerMediaer = linearPlayerMediaer;
    this.mVideoView = mVideoView;
    this.linearVideoInfo = linearVideoInfo;
    this.mTabLayout = mTabLayout;
    this.vpGold = vpGold;
  }
}
