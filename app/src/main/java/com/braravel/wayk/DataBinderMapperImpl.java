/*
 * Turns an app layout resource ID plus an inflated root view into the matching binding object, and
 * answers the reverse lookups the binding library asks of a module mapper. A layout ID is first
 * translated through a static sparse table into a small internal constant, which selects one
 * switch case. That case checks the root view's tag string before it constructs the binding class.
 * A second static table maps the same tag strings back to layout IDs, and a third maps
 * binding-variable numbers to names. The tables are filled in static initializers and only read
 * afterwards, and two library mappers are reported as dependencies.
 */
package com.braravel.wayk;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.braravel.wayk.databinding.ActivityAnchorPrepareBindingImpl;
import com.braravel.wayk.databinding.ActivityClassDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityCourseDetailPlayerBindingImpl;
import com.braravel.wayk.databinding.ActivityCourseMusicDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityFullPlayerBindingImpl;
import com.braravel.wayk.databinding.ActivityHotLiveLayoutBindingImpl;
import com.braravel.wayk.databinding.ActivityIntroductionLiveBindingImpl;
import com.braravel.wayk.databinding.ActivityMainBindingImpl;
import com.braravel.wayk.databinding.ActivityManuscriptDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityMusicDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityMusicPlayBindingImpl;
import com.braravel.wayk.databinding.ActivityMyCameraPusherBindingImpl;
import com.braravel.wayk.databinding.ActivityMyPlayBindingImpl;
import com.braravel.wayk.databinding.ActivityMyVideoPlayerBindingImpl;
import com.braravel.wayk.databinding.ActivityVideoCacheListBindingImpl;
import com.braravel.wayk.databinding.ActivityVideoPlayerBindingImpl;
import com.braravel.wayk.databinding.AuthenticationActivityBindingImpl;
import com.braravel.wayk.databinding.ClassCommentEditBindingImpl;
import com.braravel.wayk.databinding.ClassCommentListItemBindingImpl;
import com.braravel.wayk.databinding.CourseDetailListItemBindingImpl;
import com.braravel.wayk.databinding.CourseListDataItemBindingImpl;
import com.braravel.wayk.databinding.CourseListTitleItemBindingImpl;
import com.braravel.wayk.databinding.DialogMusicCourseCommentBindingImpl;
import com.braravel.wayk.databinding.DialogMusicCourseGradeBindingImpl;
import com.braravel.wayk.databinding.DialogOfflineTrainCommentBindingImpl;
import com.braravel.wayk.databinding.DialogPrivacyBindingImpl;
import com.braravel.wayk.databinding.FragmentClassCourseBindingImpl;
import com.braravel.wayk.databinding.FragmentClassDetailBindingImpl;
import com.braravel.wayk.databinding.FragmentCourseDetailBindingImpl;
import com.braravel.wayk.databinding.FragmentCourseVideoIntruductionBindingImpl;
import com.braravel.wayk.databinding.FragmentVideoPlayBindingImpl;
import com.braravel.wayk.databinding.ItemHotLiveLayoutBindingImpl;
import com.braravel.wayk.databinding.MusicCommentItemBindingImpl;
import com.braravel.wayk.databinding.MusicCourseItemBindingImpl;
import com.braravel.wayk.databinding.MusicCourseListFooterBindingImpl;
import com.braravel.wayk.databinding.MusicPlayListItemBindingImpl;
import com.braravel.wayk.databinding.RedTitleLayoutBindingImpl;
import com.braravel.wayk.databinding.VideoCacheFolderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the binding library's DataBinderMapper, and each override below is one of the queries
 * the library sends to this mapper. Instances hold no fields of their own, so every instance
 * answers the same way from the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 38, one per layout in this module, ordered by layout
   * name. Numbering starts at 1 because the lookup table returns 0 for a missing key, so 0 can
   * only mean "not one of ours". Adding a layout needs a new constant here, an entry in the static
   * block, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup, all kept in
   * step.
   */
  private static final int LAYOUT_ACTIVITYANCHORPREPARE = 1;

  private static final int LAYOUT_ACTIVITYCLASSDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILPLAYER = 3;

  private static final int LAYOUT_ACTIVITYCOURSEMUSICDETAIL = 4;

  private static final int LAYOUT_ACTIVITYFULLPLAYER = 5;

  private static final int LAYOUT_ACTIVITYHOTLIVELAYOUT = 6;

  private static final int LAYOUT_ACTIVITYINTRODUCTIONLIVE = 7;

  /**
   * Worked example used below: R.layout.activity_main is stored under 8, so getDataBinder reaches
   * the LAYOUT_ACTIVITYMAIN case for that resource ID.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMANUSCRIPTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYMUSICDETAIL = 10;

  private static final int LAYOUT_ACTIVITYMUSICPLAY = 11;

  private static final int LAYOUT_ACTIVITYMYCAMERAPUSHER = 12;

  private static final int LAYOUT_ACTIVITYMYPLAY = 13;

  private static final int LAYOUT_ACTIVITYMYVIDEOPLAYER = 14;

  private static final int LAYOUT_ACTIVITYVIDEOCACHELIST = 15;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 16;

  private static final int LAYOUT_AUTHENTICATIONACTIVITY = 17;

  private static final int LAYOUT_CLASSCOMMENTEDIT = 18;

  private static final int LAYOUT_CLASSCOMMENTLISTITEM = 19;

  private static final int LAYOUT_COURSEDETAILLISTITEM = 20;

  private static final int LAYOUT_COURSELISTDATAITEM = 21;

  private static final int LAYOUT_COURSELISTTITLEITEM = 22;

  private static final int LAYOUT_DIALOGMUSICCOURSECOMMENT = 23;

  private static final int LAYOUT_DIALOGMUSICCOURSEGRADE = 24;

  private static final int LAYOUT_DIALOGOFFLINETRAINCOMMENT = 25;

  private static final int LAYOUT_DIALOGPRIVACY = 26;

  private static final int LAYOUT_FRAGMENTCLASSCOURSE = 27;

  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 28;

  private static final int LAYOUT_FRAGMENTCOURSEDETAIL = 29;

  private static final int LAYOUT_FRAGMENTCOURSEVIDEOINTRUDUCTION = 30;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 31;

  private static final int LAYOUT_ITEMHOTLIVELAYOUT = 32;

  private static final int LAYOUT_MUSICCOMMENTITEM = 33;

  private static final int LAYOUT_MUSICCOURSEITEM = 34;

  private static final int LAYOUT_MUSICCOURSELISTFOOTER = 35;

  private static final int LAYOUT_MUSICPLAYLISTITEM = 36;

  private static final int LAYOUT_REDTITLELAYOUT = 37;

  /**
   * Highest internal number, equal to the size given to both layout lookup collections.
   */
  private static final int LAYOUT_VIDEOCACHEFOLDERITEM = 38;

  /**
   * Keys are the app's R.layout resource IDs and values are the constants above. The initial
   * capacity of 38 matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each resource
    // ID must map to a distinct constant, because putting the same resource ID twice would keep
    // only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_prepare, LAYOUT_ACTIVITYANCHORPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_detail, LAYOUT_ACTIVITYCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_player, LAYOUT_ACTIVITYCOURSEDETAILPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_music_detail, LAYOUT_ACTIVITYCOURSEMUSICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_player, LAYOUT_ACTIVITYFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_live_layout, LAYOUT_ACTIVITYHOTLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduction_live, LAYOUT_ACTIVITYINTRODUCTIONLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manuscript_detail, LAYOUT_ACTIVITYMANUSCRIPTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_detail, LAYOUT_ACTIVITYMUSICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_play, LAYOUT_ACTIVITYMUSICPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_camera_pusher, LAYOUT_ACTIVITYMYCAMERAPUSHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_play, LAYOUT_ACTIVITYMYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_video_player, LAYOUT_ACTIVITYMYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cache_list, LAYOUT_ACTIVITYVIDEOCACHELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_activity, LAYOUT_AUTHENTICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_comment_edit, LAYOUT_CLASSCOMMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_comment_list_item, LAYOUT_CLASSCOMMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_detail_list_item, LAYOUT_COURSEDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_list_data_item, LAYOUT_COURSELISTDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_list_title_item, LAYOUT_COURSELISTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_music_course_comment, LAYOUT_DIALOGMUSICCOURSECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_music_course_grade, LAYOUT_DIALOGMUSICCOURSEGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offline_train_comment, LAYOUT_DIALOGOFFLINETRAINCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_course, LAYOUT_FRAGMENTCLASSCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_detail, LAYOUT_FRAGMENTCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_detail, LAYOUT_FRAGMENTCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_video_intruduction, LAYOUT_FRAGMENTCOURSEVIDEOINTRUDUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_live_layout, LAYOUT_ITEMHOTLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comment_item, LAYOUT_MUSICCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_course_item, LAYOUT_MUSICCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_course_list_footer, LAYOUT_MUSICCOURSELISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_play_list_item, LAYOUT_MUSICPLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_title_layout, LAYOUT_REDTITLELAYOUT);
    // Last of the 38 entries. The methods below only call get on this table and never write to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_cache_folder_item, LAYOUT_VIDEOCACHEFOLDERITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. The resource ID selects a case
   * through the lookup table, and an ID from another module gets 0 from the table and goes
   * straight to the null return. For a known ID the root view's tag is compared with the exact
   * string that layout's case expects. A view inflated from a different layout, or one whose tag
   * was replaced, therefore throws instead of producing a mismatched binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Example: layoutId =
    // R.layout.activity_main gives 8, while a resource ID not put in the static block gives 0 and
    // the block below is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so foreign layouts with
      // untagged views reach the null return without error.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag throws a RuntimeException rather than
      // returning null. This lets a caller tell a missing tag apart from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: an exact string match on the tag, then either a new
      // binding built from the component and view, or an IllegalArgumentException naming the
      // layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANCHORPREPARE: {
          // The literal is the receiver of equals, so the comparison never dereferences the tag. A
          // tag of any non-String type never matches and reaches the throw, with its toString in
          // the message.
          if("layout/activity_anchor_prepare_0".equals(tag)) {
            return new ActivityAnchorPrepareBindingImpl(component, view);
          }
          // The message includes the received tag, so a log shows which layout's view actually
          // arrived in place of activity_anchor_prepare.
          throw new IllegalArgumentException("The tag for activity_anchor_prepare is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSDETAIL: {
          if("layout/activity_class_detail_0".equals(tag)) {
            return new ActivityClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEDETAILPLAYER: {
          if("layout/activity_course_detail_player_0".equals(tag)) {
            return new ActivityCourseDetailPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEMUSICDETAIL: {
          if("layout/activity_course_music_detail_0".equals(tag)) {
            return new ActivityCourseMusicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_music_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLPLAYER: {
          if("layout/activity_full_player_0".equals(tag)) {
            return new ActivityFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTLIVELAYOUT: {
          if("layout/activity_hot_live_layout_0".equals(tag)) {
            return new ActivityHotLiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_live_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRODUCTIONLIVE: {
          if("layout/activity_introduction_live_0".equals(tag)) {
            return new ActivityIntroductionLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduction_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // Example: a root view tagged "layout/activity_main_0" gives an ActivityMainBindingImpl.
          // An activity_main view whose tag was later changed through setTag fails this check and
          // throws below.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUSCRIPTDETAIL: {
          if("layout/activity_manuscript_detail_0".equals(tag)) {
            return new ActivityManuscriptDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manuscript_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICDETAIL: {
          if("layout/activity_music_detail_0".equals(tag)) {
            return new ActivityMusicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICPLAY: {
          if("layout/activity_music_play_0".equals(tag)) {
            return new ActivityMusicPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCAMERAPUSHER: {
          if("layout/activity_my_camera_pusher_0".equals(tag)) {
            return new ActivityMyCameraPusherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_camera_pusher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPLAY: {
          if("layout/activity_my_play_0".equals(tag)) {
            return new ActivityMyPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYVIDEOPLAYER: {
          if("layout/activity_my_video_player_0".equals(tag)) {
            return new ActivityMyVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCACHELIST: {
          if("layout/activity_video_cache_list_0".equals(tag)) {
            return new ActivityVideoCacheListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cache_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONACTIVITY: {
          if("layout/authentication_activity_0".equals(tag)) {
            return new AuthenticationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSCOMMENTEDIT: {
          if("layout/class_comment_edit_0".equals(tag)) {
            return new ClassCommentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for class_comment_edit is invalid. Received: " + tag);
        }
        // List-item layouts take the same path as screen layouts, so every row view passed in for
        // a binding must still carry its original tag.
        case  LAYOUT_CLASSCOMMENTLISTITEM: {
          if("layout/class_comment_list_item_0".equals(tag)) {
            return new ClassCommentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for class_comment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEDETAILLISTITEM: {
          if("layout/course_detail_list_item_0".equals(tag)) {
            return new CourseDetailListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_detail_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSELISTDATAITEM: {
          if("layout/course_list_data_item_0".equals(tag)) {
            return new CourseListDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_list_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSELISTTITLEITEM: {
          if("layout/course_list_title_item_0".equals(tag)) {
            return new CourseListTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_list_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMUSICCOURSECOMMENT: {
          if("layout/dialog_music_course_comment_0".equals(tag)) {
            return new DialogMusicCourseCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_music_course_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMUSICCOURSEGRADE: {
          if("layout/dialog_music_course_grade_0".equals(tag)) {
            return new DialogMusicCourseGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_music_course_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFLINETRAINCOMMENT: {
          if("layout/dialog_offline_train_comment_0".equals(tag)) {
            return new DialogOfflineTrainCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offline_train_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY: {
          if("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSCOURSE: {
          if("layout/fragment_class_course_0".equals(tag)) {
            return new FragmentClassCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSDETAIL: {
          if("layout/fragment_class_detail_0".equals(tag)) {
            return new FragmentClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEDETAIL: {
          if("layout/fragment_course_detail_0".equals(tag)) {
            return new FragmentCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEVIDEOINTRUDUCTION: {
          if("layout/fragment_course_video_intruduction_0".equals(tag)) {
            return new FragmentCourseVideoIntruductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_video_intruduction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTLIVELAYOUT: {
          if("layout/item_hot_live_layout_0".equals(tag)) {
            return new ItemHotLiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_live_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICCOMMENTITEM: {
          if("layout/music_comment_item_0".equals(tag)) {
            return new MusicCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICCOURSEITEM: {
          if("layout/music_course_item_0".equals(tag)) {
            return new MusicCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICCOURSELISTFOOTER: {
          if("layout/music_course_list_footer_0".equals(tag)) {
            return new MusicCourseListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_course_list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICPLAYLISTITEM: {
          if("layout/music_play_list_item_0".equals(tag)) {
            return new MusicPlayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_play_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REDTITLELAYOUT: {
          if("layout/red_title_layout_0".equals(tag)) {
            return new RedTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_title_layout is invalid. Received: " + tag);
        }
        // Last case. Every value the table can hold has a case, and each case either returns or
        // throws, so control never leaves this switch normally.
        case  LAYOUT_VIDEOCACHEFOLDERITEM: {
          if("layout/video_cache_folder_item_0".equals(tag)) {
            return new VideoCacheFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_cache_folder_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table. Null tells the caller that this mapper has
    // no binding for that ID.
    return null;
  }

  /**
   * Variant for an inflated layout given as several views. Only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-for-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view has no tag throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so once the tag check passes, every layout, known or not, ends at
      // the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in reverse of the tag check: converts a root view's tag string to the layout resource ID
   * it names.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the table, the same result an unrecognised tag gets
    // below.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and the ternary turns that into 0 before
    // unboxing, because unboxing null would throw a NullPointerException. Example:
    // "layout/activity_main_0" gives R.layout.activity_main, while "layout/activity_main_1" gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable number to its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. So 0 gives "_all", 1 gives "mViewModel", and
    // any other number, such as 2, gives null to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports the mappers of the data binding base adapters library and of com.publics.library as
   * this mapper's dependencies. Each call builds a new list and new mapper instances, in the order
   * they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.publics.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable names. Because this is a separate nested class, its table is built
   * only when convertBrIdToString first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are variable numbers starting at 0, and values are the names returned as they are.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mViewModel");
    }
  }

  /**
   * Maps tag strings to layout IDs for getLayoutId. By the same nested-class rule as
   * InnerBrLookup, the table is built the first time getLayoutId reads it with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 38 matches the entry count; it is a starting size, not a limit on entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key is exactly the string getDataBinder compares against for the same layout. So a
      // tag that getLayoutId resolves is one getDataBinder accepts, as long as the two lists stay
      // in step.
      sKeys.put("layout/activity_anchor_prepare_0", com.braravel.wayk.R.layout.activity_anchor_prepare);
      sKeys.put("layout/activity_class_detail_0", com.braravel.wayk.R.layout.activity_class_detail);
      sKeys.put("layout/activity_course_detail_player_0", com.braravel.wayk.R.layout.activity_course_detail_player);
      sKeys.put("layout/activity_course_music_detail_0", com.braravel.wayk.R.layout.activity_course_music_detail);
      sKeys.put("layout/activity_full_player_0", com.braravel.wayk.R.layout.activity_full_player);
      sKeys.put("layout/activity_hot_live_layout_0", com.braravel.wayk.R.layout.activity_hot_live_layout);
      sKeys.put("layout/activity_introduction_live_0", com.braravel.wayk.R.layout.activity_introduction_live);
      sKeys.put("layout/activity_main_0", com.braravel.wayk.R.layout.activity_main);
      sKeys.put("layout/activity_manuscript_detail_0", com.braravel.wayk.R.layout.activity_manuscript_detail);
      sKeys.put("layout/activity_music_detail_0", com.braravel.wayk.R.layout.activity_music_detail);
      sKeys.put("layout/activity_music_play_0", com.braravel.wayk.R.layout.activity_music_play);
      sKeys.put("layout/activity_my_camera_pusher_0", com.braravel.wayk.R.layout.activity_my_camera_pusher);
      sKeys.put("layout/activity_my_play_0", com.braravel.wayk.R.layout.activity_my_play);
      sKeys.put("layout/activity_my_video_player_0", com.braravel.wayk.R.layout.activity_my_video_player);
      sKeys.put("layout/activity_video_cache_list_0", com.braravel.wayk.R.layout.activity_video_cache_list);
      sKeys.put("layout/activity_video_player_0", com.braravel.wayk.R.layout.activity_video_player);
      sKeys.put("layout/authentication_activity_0", com.braravel.wayk.R.layout.authentication_activity);
      sKeys.put("layout/class_comment_edit_0", com.braravel.wayk.R.layout.class_comment_edit);
      sKeys.put("layout/class_comment_list_item_0", com.braravel.wayk.R.layout.class_comment_list_item);
      sKeys.put("layout/course_detail_list_item_0", com.braravel.wayk.R.layout.course_detail_list_item);
      sKeys.put("layout/course_list_data_item_0", com.braravel.wayk.R.layout.course_list_data_item);
      sKeys.put("layout/course_list_title_item_0", com.braravel.wayk.R.layout.course_list_title_item);
      sKeys.put("layout/dialog_music_course_comment_0", com.braravel.wayk.R.layout.dialog_music_course_comment);
      sKeys.put("layout/dialog_music_course_grade_0", com.braravel.wayk.R.layout.dialog_music_course_grade);
      sKeys.put("layout/dialog_offline_train_comment_0", com.braravel.wayk.R.layout.dialog_offline_train_comment);
      sKeys.put("layout/dialog_privacy_0", com.braravel.wayk.R.layout.dialog_privacy);
      sKeys.put("layout/fragment_class_course_0", com.braravel.wayk.R.layout.fragment_class_course);
      sKeys.put("layout/fragment_class_detail_0", com.braravel.wayk.R.layout.fragment_class_detail);
      sKeys.put("layout/fragment_course_detail_0", com.braravel.wayk.R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_course_video_intruduction_0", com.braravel.wayk.R.layout.fragment_course_video_intruduction);
      sKeys.put("layout/fragment_video_play_0", com.braravel.wayk.R.layout.fragment_video_play);
      sKeys.put("layout/item_hot_live_layout_0", com.braravel.wayk.R.layout.item_hot_live_layout);
      sKeys.put("layout/music_comment_item_0", com.braravel.wayk.R.layout.music_comment_item);
      sKeys.put("layout/music_course_item_0", com.braravel.wayk.R.layout.music_course_item);
      sKeys.put("layout/music_course_list_footer_0", com.braravel.wayk.R.layout.music_course_list_footer);
      sKeys.put("layout/music_play_list_item_0", com.braravel.wayk.R.layout.music_play_list_item);
      sKeys.put("layout/red_title_layout_0", com.braravel.wayk.R.layout.red_title_layout);
      // Last of the 38 entries, one for each internal layout constant. A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP without a tag here would still bind, but getLayoutId would
      // return 0 for its tag.
      sKeys.put("layout/video_cache_folder_item_0", com.braravel.wayk.R.layout.video_cache_folder_item);
    }
  }
}
