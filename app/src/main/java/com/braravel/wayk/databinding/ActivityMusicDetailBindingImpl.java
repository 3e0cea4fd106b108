/*
 * Builds the music-detail binding by looking up all twenty-four views under root by id and passing
 * them to the base constructor in its declared order. It binds no data and accepts no variables.
 */
package com.braravel.wayk.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.braravel.wayk.R;

public class ActivityMusicDetailBindingImpl extends ActivityMusicDetailBinding {
  public ActivityMusicDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The order here must match the base parameter list exactly. Each lookup's type is inferred
    // from the parameter it fills, so an id whose view has another class throws
    // ClassCastException, and an id missing from the layout yields null.
    super(bindingComponent, root, 0, root.findViewById(R.id.imageCover), root.findViewById(R.id.imageBack), root.findViewById(R.id.textCourseName), root.findViewById(R.id.mRatingBar), root.findViewById(R.id.textScore), root.findViewById(R.id.textFlexible), root.findViewById(R.id.linearStatistics), root.findViewById(R.id.progressGoodReputation), root.findViewById(R.id.textGoodReputation), root.findViewById(R.id.progressMediumReview), root.findViewById(R.id.textMediumReview), root.findViewById(R.id.progressNegativeComment), root.findViewById(R.id.textNegativeComment), root.findViewById(R.id.layoutWriteComment), root.findViewById(R.id.mCommentRatingBar), root.findViewById(R.id.textCommentNum), root.findViewById(R.id.textGoCommentList), root.findViewById(R.id.mCourseListView), root.findViewById(R.id.mCommentListView), root.findViewById(R.id.llJoin), root.findViewById(R.id.textCollect), root.findViewById(R.id.textDownloadCourse), root.findViewById(R.id.layoutJoinCourse), root.findViewById(R.id.textBtn));
  }

  @Override
  protected void executeBindings() {}

  @Override
  public boolean setVariable(int variableId, Object variable) { return false; }
}
