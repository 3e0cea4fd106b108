/*
 * Supplies the server address and the relative paths that go after it; HttpManage builds each
 * request URL as getBaseUrl() followed by one of these paths.
 */
package com.publics.library.http;

/**
 * Server address and request paths. The address is a setting: system property "server.url" when set,
 * else {@link #baseUrl}, which the app copies from the string resource server_url at start.
 */
public class HttpUtils {

    public static String baseUrl = "";

    public static String getBaseUrl() {
        // The property is read on every call, so a value set at run time applies to the next
        // request, and an empty value counts as unset.
        String url = System.getProperty("server.url");
        return url == null || url.isEmpty() ? baseUrl : url;
    }

    /** Paths relative to the base URL; "%s" marks an id the caller formats in. */
    public static class AddressUrl {
        /**
         * Takes two ids in order: formatting in 12 and 5 gives api/Course/GetDetail/12/5.
         */
        public static final String COURSE_INFO_DETAIL = "api/Course/GetDetail/%s/%s";
        public static final String COURSE_INFO_DETAIL_2 = "api/Course/GetDetailById/%s";
        /**
         * Paths without %s are used as they are; their values travel as query or form fields,
         * which HttpRequest adds.
         */
        public static final String ADD_COURSE_USER_MAP = "api/CourseUserMap/Add";
        public static final String ADD_VIDEO_USER_RECORD = "api/CourseVideoUserRecord/Add";
        public static final String CHECK_MY_STUDY_WAY_HAS_COURSE = "api/MyStudyWay/HasCourse";
        public static final String GET_VIDEO_SAFE_PLAY_JWT = "api/CourseVideo/GetSafePlayJwt";
        public static final String GET_VIDEO_AUTH = "api/CourseVideo/GetPlayAuth";
        public static final String GET_VIDEO_INTRODUCE = "api/CourseVideo/GetIntroduce/%s";
        public static final String GET_VIDEO_PLAYER_SETTING = "api/VideoPlayer/GetSetting";
        public static final String GET_COURSE_LIVE_LIST = "api/CourseLive/GetList";
        public static final String GET_PUSH_LIVE_ID = "api/CourseLive/NewPushId";
        public static final String GET_PUSH_URL = "api/CourseLive/GetPushUrl/%s";
        public static final String GET_COURSE_LIVE_DETAIL = "api/CourseLive/GetDetail/%s";
        public static final String GET_LIVE_STATUS = "api/CourseLive/GetStatus/%s";
        public static final String OPEN_LIVE_RECORD = "api/CourseLive/OpenRecord/%s";
        public static final String RESUME_LIVE_RECORD = "api/CourseLive/ResumeRecord/%s";
        public static final String STOP_LIVE_RECORD = "api/CourseLive/StopRecord/%s";
        public static final String IS_LIVE_TEACHER = "api/CourseLive/IsTeacher";
        public static final String GET_PLAY_URL = "api/CourseLive/GetPlayUrl";
        public static final String GET_COURSE_COMMENT_LIST = "api/CourseComment/GetList";
        public static final String ADD_COURSE_COMMENT = "api/CourseComment/Add";
        public static final String ADD_COURSE_GRADE = "api/CourseGrade/Add";
        public static final String COLLECT_COURSE = "api/CourseCollection/Toggle";
        /**
         * Lies under media/ rather than api/: formatting in 42 gives media/42 on the same base
         * address.
         */
        public static final String GET_MEDIA_FILE = "media/%s";
    }
}
