/*
 * Drives the audio course screen. init requests the course detail and the comment list, fills the
 * adapters with each result, and reports to the screen's callback when one is set. Other methods
 * post join, collect, comment, grade and play-record requests. Comment and grade announce success
 * by broadcast, and the playback requests post their results into LiveData. Both adapters must be
 * assigned before init, since the responses call into them with no null check. params and sParams
 * are shared maps from the base class that several methods clear and refill.
 */
package com.braravel.wayk.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.text.TextUtils;

import com.braravel.wayk.adapters.music.MusicCommentAdapter;
import com.braravel.wayk.adapters.music.MusicCourseAdapter;
import com.braravel.wayk.app.App;
import com.braravel.wayk.entity.CourseComment;
import com.braravel.wayk.entity.CourseDetail;
import com.braravel.wayk.entity.PlayerSettingEntity;
import com.braravel.wayk.entity.VideoItem;
import com.braravel.wayk.viewmodel.callbacks.MusicDetailViewModelCallBacks;
import com.publics.library.http.HttpUtils.AddressUrl;
import com.publics.library.utils.ToastUtils;
import com.publics.library.viewmodel.ViewModel;
import com.publics.okhttp.exceptions.HttpException;
import com.publics.okhttp.http.HttpRequest;
import com.publics.okhttp.http.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 音频课程详情：详情、课时、评论、加入、收藏、评论评分、播放
 */
public class MusicDetailViewModel extends ViewModel<MusicDetailViewModelCallBacks> {

    /** 评论列表显示的条数（详情页只预览 3 条） */
    public int mCommentCount = 3;

    /**
     * Fixed at construction. The course requests send it, but the two playback requests do not.
     */
    private final String courseId;
    /**
     * Null until the first non-null detail response, then replaced by each later one.
     */
    public CourseDetail mCourseDetail;
    public MusicCommentAdapter mMusicCommentAdapter;
    private MusicCourseAdapter mMusicCourseAdapter;
    private boolean isCollection;

    /**
     * Receives the lesson chosen on first load. postValue delivers it to observers on the main
     * thread.
     */
    public final MutableLiveData<VideoItem> mVideoItem = new MutableLiveData<>();
    public final MutableLiveData<String> playJwtUrl = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishBlock = new MutableLiveData<>();
    public final MutableLiveData<PlayerSettingEntity> playerSetting = new MutableLiveData<>();

    public MusicDetailViewModel(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public void init() {
        // The two requests run independently, so the comment count may reach the callback before
        // the course detail does.
        getCourseDetail(true);
        getCourseCommentList();
    }

    /**
     * @param selectLesson true：首次加载，把 childPosition 对应的课时作为当前课时
     */
    public void getCourseDetail(final boolean selectLesson) {
        // The id is formatted into the URL, and no query map is sent.
        HttpRequest.getInstance().getRequest(String.format(AddressUrl.COURSE_INFO_DETAIL_2, courseId), null, new RequestCallBack<CourseDetail>() {
            @Override
            public void onResponse(CourseDetail result) {
                // A null result leaves the previous detail and lesson list untouched.
                if (result == null) {
                    return;
                }
                mCourseDetail = result;
                List<VideoItem> videos = result.getVideos();
                // Null videos count as 0, so the selection check fails and a total of 0 is
                // reported.
                int total = videos == null ? 0 : videos.size();
                mMusicCourseAdapter.setData(videos);
                mMusicCourseAdapter.notifyDataSetChanged();
                // Example: a selected position of 2 with 5 lessons posts videos[2], but only when
                // selectLesson is true. A position of 5 posts nothing.
                int position = mMusicCourseAdapter.getSelectPosition();
                if (selectLesson && position >= 0 && position < total) {
                    mVideoItem.postValue(videos.get(position));
                }
                if (onViewModelCallback != null) {
                    onViewModelCallback.onCourseDetail(result);
                    onViewModelCallback.onMusicCourseTotalCount(total);
                }
            }

            @Override
            public void onError(Request request, HttpException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    public void getCourseCommentList() {
        // The shared map is cleared first, so keys from an earlier use of it are not sent.
        sParams.clear();
        sParams.put("courseId", courseId);
        HttpRequest.getInstance().getRequest(AddressUrl.GET_COURSE_COMMENT_LIST, sParams, new RequestCallBack<List<CourseComment>>() {
            @Override
            public void onResponse(List<CourseComment> result) {
                if (result == null) {
                    return;
                }
                // Shows at most mCommentCount items. With a count of 3, 10 comments show the first
                // 3 and 2 comments show both. subList is a view over the response list.
                mMusicCommentAdapter.setData(result.subList(0, Math.min(mCommentCount, result.size())));
                mMusicCommentAdapter.notifyDataSetChanged();
                if (onViewModelCallback != null) {
                    // Reports the full response size, not the number shown.
                    onViewModelCallback.onCommentTotalCount(result.size());
                }
            }
        });
    }

    public void joinCourse() {
        // These bodies use the key CourseId, while the comment list request sends courseId.
        params.clear();
        params.put("CourseId", courseId);
        HttpRequest.getInstance().postRequest(AddressUrl.ADD_COURSE_USER_MAP, params, new RequestCallBack<String>() {
            @Override
            public void onResponse(String response) {
                if (onViewModelCallback != null) {
                    onViewModelCallback.onCourseJoinSuccess();
                }
            }

            @Override
            public void onError(Request request, HttpException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * 收藏/取消收藏，服务端返回新的收藏 ID（空为未收藏）
     */
    public void collect() {
        params.clear();
        params.put("CourseId", courseId);
        HttpRequest.getInstance().postRequest(AddressUrl.COLLECT_COURSE, params, new RequestCallBack<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty response means the course is now not collected. Any other string
                // means it is collected.
                isCollection = !TextUtils.isEmpty(response);
                if (onViewModelCallback != null) {
                    onViewModelCallback.updateCollectView();
                }
            }

            @Override
            public void onError(Request request, HttpException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    public void comment(String content) {
        postAndNotify(AddressUrl.ADD_COURSE_COMMENT, "Content", content, "action.update.comment.list");
    }

    /**
     * @param rating 星数（1~5），按 20 分一颗星提交
     */
    public void settingGrade(float rating) {
        // Example: 3.5 stars gives 3.5 × 20 = 70.0, which rounds to 70, and 4 stars gives 80.
        // Values outside 1 to 5 are sent as computed.
        postAndNotify(AddressUrl.ADD_COURSE_GRADE, "Grade", Math.round(rating * 20), "action.update.grade.info");
    }

    // Each post has its own map: the screen sends the comment and the grade back to back.
    private void postAndNotify(String url, String key, Object value, final String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("CourseId", courseId);
        map.put(key, value);
        HttpRequest.getInstance().postRequest(url, map, new RequestCallBack<String>() {
            @Override
            public void onResponse(String response) {
                // Sent only on success. The action string is the only link to its receivers.
                App.getApp().sendBroadcast(new Intent(action));
            }

            @Override
            public void onError(Request request, HttpException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    public void addCourseVideoRecord(String classId, String videoId) {
        params.clear();
        params.put("CourseId", courseId);
        params.put("CourseVideoId", videoId);
        params.put("ShowTime", 15);
        // A null or empty class id adds no ClassId key at all.
        if (!TextUtils.isEmpty(classId)) {
            params.put("ClassId", classId);
        }
        HttpRequest.getInstance().postRequest(AddressUrl.ADD_VIDEO_USER_RECORD, params, new RequestCallBack<String>() {
            @Override
            public void onResponse(String response) {
            }
        });
    }

    public void getVideoSafePlayJwt(String courseVideoUrl, int mVideoLen) {
        sParams.clear();
        sParams.put("CourseVideoUrl", courseVideoUrl);
        // The length is sent as a string, while ShowTime and Grade are put as numbers.
        sParams.put("CourseVideoLength", String.valueOf(mVideoLen));
        HttpRequest.getInstance().postRequest(AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, sParams, new RequestCallBack<String>() {
            @Override
            public void onResponse(String response) {
                playJwtUrl.postValue(response);
            }

            @Override
            public void onError(Request request, HttpException e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                finishBlock.postValue(true);
            }
        });
    }

    public void getVideoPlayerSetting() {
        HttpRequest.getInstance().getRequest(AddressUrl.GET_VIDEO_PLAYER_SETTING, null, new RequestCallBack<PlayerSettingEntity>() {
            @Override
            public void onResponse(PlayerSettingEntity response) {
                // The setting is posted as received, null included.
                playerSetting.postValue(response);
            }

            @Override
            public void onComplete() {
                finishBlock.postValue(true);
            }
        });
    }

    public MusicCourseAdapter getMMusicCourseAdapter() {
        return mMusicCourseAdapter;
    }

    public void setMMusicCourseAdapter(MusicCourseAdapter mMusicCourseAdapter) {
        this.mMusicCourseAdapter = mMusicCourseAdapter;
    }

    public boolean isCollection() {
        return isCollection;
    }

    /**
     * The next collect response overwrites this value.
     */
    public void setCollection(boolean collection) {
        isCollection = collection;
    }
}
