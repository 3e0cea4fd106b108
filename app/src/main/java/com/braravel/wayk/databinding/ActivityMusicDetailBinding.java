/*
 * Abstract binding that gathers twenty-four views from one layout: a cover image, rating and score
 * widgets, three progress-bar and label pairs, comment controls, two list views and join-area
 * controls. A subclass finds each view and passes them all to the single constructor, which stores
 * them in final public fields. Nothing beyond these references is kept or bound by this class
 * itself.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class ActivityMusicDetailBinding extends ViewDataBinding {
  @NonNull public final ImageView imageCover;
  @NonNull public final TextView imageBack;
  @NonNull public final TextView textCourseName;
  /**
   * Two separate RatingBar fields exist, this one and mCommentRatingBar; changing one does not
   * change the other.
   */
  @NonNull public final RatingBar mRatingBar;
  @NonNull public final TextView textScore;
  @NonNull public final TextView textFlexible;
  @NonNull public final LinearLayout linearStatistics;
  /**
   * Each ProgressBar here is declared next to the TextView sharing its suffix, so keep the pairs
   * together when editing fields and constructor arguments.
   */
  @NonNull public final ProgressBar progressGoodReputation;
  @NonNull public final TextView textGoodReputation;
  @NonNull public final ProgressBar progressMediumReview;
  @NonNull public final TextView textMediumReview;
  @NonNull public final ProgressBar progressNegativeComment;
  @NonNull public final TextView textNegativeComment;
  @NonNull public final LinearLayout layoutWriteComment;
  @NonNull public final RatingBar mCommentRatingBar;
  @NonNull public final TextView textCommentNum;
  @NonNull public final TextView textGoCommentList;
  /**
   * The two ListViews are distinct instances, so an adapter set on one does not affect the other.
   */
  @NonNull public final ListView mCourseListView;
  @NonNull public final ListView mCommentListView;
  @NonNull public final LinearLayout llJoin;
  @NonNull public final TextView textCollect;
  @NonNull public final TextView textDownloadCourse;
  @NonNull public final LinearLayout layoutJoinCourse;
  @NonNull public final TextView textBtn;

  /**
   * Arguments are positional and many share a type. Swapping two TextViews, such as textScore and
   * textFlexible, still compiles but wires each field to the other's view, so keep this order
   * matched to the subclass call.
   */
  protected ActivityMusicDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView imageCover, TextView imageBack, TextView textCourseName, RatingBar mRatingBar, TextView textScore, TextView textFlexible, LinearLayout linearStatistics, ProgressBar progressGoodReputation, TextView textGoodReputation, ProgressBar progressMediumReview, TextView textMediumReview, ProgressBar progressNegativeComment, TextView textNegativeComment, LinearLayout layoutWriteComment, RatingBar mCommentRatingBar, TextView textCommentNum, TextView textGoCommentList, ListView mCourseListView, ListView mCommentListView, LinearLayout llJoin, TextView textCollect, TextView textDownloadCourse, LinearLayout layoutJoinCourse, TextView textBtn) {
    // The superclass is set up first, and the assignments follow. Each field is final, so this
    // constructor is the only place any of them is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCover = imageCover;
    this.imageBack = imageBack;
    this.textCourseName = textCourseName;
    this.mRatingBar = mRatingBar;
    this.textScore = textScore;
    this.textFlexible = textFlexible;
    this.linearStatistics = linearStatistics;
    this.progressGoodReputation = progressGoodReputation;
    this.textGoodReputation = textGoodReputation;
    this.progressMediumReview = progressMediumReview;
    this.textMediumReview = textMediumReview;
    this.progressNegativeComment = progressNegativeComment;
    this.textNegativeComment = textNegativeComment;
    this.layoutWriteComment = layoutWriteComment;
    this.mCommentRatingBar = mCommentRatingBar;
    this.textCommentNum = textCommentNum;
    this.textGoCommentList = textGoCommentList;
    this.mCourseListView = mCourseListView;
    this.mCommentListView = mCommentListView;
    this.llJoin = llJoin;
    this.textCollect = textCollect;
    this.textDownloadCourse = textDownloadCourse;
    this.layoutJoinCourse = layoutJoinCourse;
    this.textBtn = textBtn;
  }
}
