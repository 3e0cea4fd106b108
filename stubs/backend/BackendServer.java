// Stand-in for the app's HTTP backend, which can't be had here: answers every HttpUtils.AddressUrl path
// from the seed /backend/seed.json and keeps what requests change (joins, records, comments, grades,
// collections, new lives, live states) in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.publics.library.http.HttpUtils.AddressUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

public class BackendServer {

    private interface Handler { Object handle(String user, List<String> args, Map<String, String> p); }

    private static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> lives, courses;
    private final Set<String> teachers;
    private final List<Map<String, Object>> records = new ArrayList<>();
    private int seq;
    private HttpServer server;

    @SuppressWarnings("unchecked")
    private BackendServer() {
        seed = (Map<String, Object>) norm(GSON.fromJson(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8), Map.class));
        lives = (List<Map<String, Object>>) seed.get("Lives");
        courses = (List<Map<String, Object>>) seed.get("Courses");
        teachers = new HashSet<>((List<String>) seed.get("LiveTeachers"));
        route(AddressUrl.COURSE_INFO_DETAIL, (u, a, p) -> courseDetail(u, a.get(0)));
        route(AddressUrl.COURSE_INFO_DETAIL_2, (u, a, p) -> courseDetail(u, a.get(0)));
        route(AddressUrl.ADD_COURSE_USER_MAP, (u, a, p) -> {
            List<Object> members = list(course(p.get("CourseId")), "Members");
            if (!members.contains(u)) members.add(u);
            return "ok";
        });
        route(AddressUrl.ADD_VIDEO_USER_RECORD, (u, a, p) -> {
            lesson(course(p.get("CourseId")), p.get("CourseVideoId"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("userId", u);
            r.put("courseId", p.get("CourseId"));
            r.put("videoId", p.get("CourseVideoId"));
            r.put("showTime", num(p.get("ShowTime"), 0));
            r.put("classId", p.get("ClassId"));
            records.add(r);
            return "ok";
        });
        route(AddressUrl.CHECK_MY_STUDY_WAY_HAS_COURSE, (u, a, p) -> list(course(p.get("command.courseId")), "Members")
                .contains(empty(p.get("command.userId")) ? u : p.get("command.userId")));
        route(AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, (u, a, p) -> hex(need(p.get("CourseVideoUrl")) + "|" + u));
        route(AddressUrl.GET_VIDEO_AUTH, (u, a, p) -> hex("auth|" + need(p.get("CourseVideoUrl")) + "|" + u));
        route(AddressUrl.GET_VIDEO_PLAYER_SETTING, (u, a, p) -> seed.get("PlayerSetting"));
        route(AddressUrl.GET_COURSE_LIVE_LIST, this::liveList);
        route(AddressUrl.GET_PUSH_LIVE_ID, (u, a, p) -> newLive(u));
        route(AddressUrl.GET_PUSH_URL, (u, a, p) -> "rtmp://" + setting("PushDomain") + "/live/" + live(a.get(0)).get("Id")
                + "?sign=" + hex("push|" + a.get(0)).substring(0, 16));
        route(AddressUrl.GET_COURSE_LIVE_DETAIL, (u, a, p) -> liveView(live(a.get(0)), u));
        route(AddressUrl.GET_LIVE_STATUS, (u, a, p) -> Collections.singletonMap("PushStatus", String.valueOf(live(a.get(0)).get("PushStatus"))));
        route(AddressUrl.OPEN_LIVE_RECORD, (u, a, p) -> setStatus(u, a.get(0), 1));
        route(AddressUrl.RESUME_LIVE_RECORD, (u, a, p) -> setStatus(u, a.get(0), 1));
        route(AddressUrl.STOP_LIVE_RECORD, (u, a, p) -> setStatus(u, a.get(0), 2));
        route(AddressUrl.IS_LIVE_TEACHER, (u, a, p) -> teachers.contains(u));
        route(AddressUrl.GET_PLAY_URL, (u, a, p) -> {
            String id = (String) live(p.get("id")).get("Id"), f = p.get("fileFormat"), host = setting("PlayDomain");
            return "0".equals(f) || f == null ? "rtmp://" + host + "/live/" + id
                    : "http://" + host + "/live/" + id + ("1".equals(f) ? ".flv" : ".m3u8");
        });
        route(AddressUrl.GET_VIDEO_INTRODUCE, (u, a, p) -> {
            for (Map<String, Object> c : courses)
                for (Object v : list(c, "Videos")) if (a.get(0).equals(((Map<?, ?>) v).get("Id"))) return ((Map<?, ?>) v).get("Introduce");
            throw new Fail("课件不存在");
        });
        route(AddressUrl.GET_COURSE_COMMENT_LIST, (u, a, p) -> {
            Map<String, Object> c = course(p.get("courseId"));
            List<Object> out = new ArrayList<>();
            for (Object o : list(c, "Comments")) {
                Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
                m.put("Grade", map(c, "Grades").getOrDefault(m.get("UserId"), 0));
                out.add(m);
            }
            return out;
        });
        route(AddressUrl.ADD_COURSE_COMMENT, (u, a, p) -> {
            Map<String, Object> c = course(p.get("CourseId")), m = new LinkedHashMap<>();
            m.put("Id", "cm-" + (++seq + 100));
            m.put("UserId", u);
            m.put("UserName", map(seed, "Users").getOrDefault(u, u));
            m.put("Content", need(p.get("Content")));
            m.put("CreateTime", now(0));
            list(c, "Comments").add(0, m);
            return "ok";
        });
        route(AddressUrl.ADD_COURSE_GRADE, (u, a, p) -> {
            Map<String, Object> c = course(p.get("CourseId"));
            int g = num(p.get("Grade"), -1);
            if (g < 0 || g > 100) throw new Fail("评分无效");
            map(c, "Grades").put(u, g);
            return "ok";
        });
        route(AddressUrl.COLLECT_COURSE, (u, a, p) -> {
            Map<String, Object> col = map(course(p.get("CourseId")), "Collections");
            if (col.remove(u) != null) return "";
            String id = "col-" + hex(p.get("CourseId") + "|" + u + "|" + ++seq).substring(0, 16);
            col.put(u, id);
            return id;
        });
        route(AddressUrl.GET_MEDIA_FILE, (u, a, p) -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < 128; i++) out.write(sha(a.get(0) + "#" + i), 0, 32);
            return out.toByteArray();
        });
    }

    public static BackendServer start(int port) throws java.io.IOException {
        BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend on http://127.0.0.1:" + b.port() + "/");
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public synchronized List<Map<String, Object>> records() { return new ArrayList<>(records); }

    public synchronized void setLiveTeacher(String userId, boolean teacher) {
        if (teacher) teachers.add(userId); else teachers.remove(userId);
    }

    public String currentUser() { return (String) seed.get("CurrentUserId"); }

    // ---- HTTP ----

    private void route(String url, Handler h) { routes.put(url.replace("/%s", ""), h); }

    private void serve(HttpExchange ex) throws java.io.IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
        form(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        String user = ex.getRequestHeaders().getFirst("UserId");
        if (empty(user)) user = currentUser();
        List<String> parts = new ArrayList<>(Arrays.asList(ex.getRequestURI().getPath().replaceAll("^/+", "").split("/")));
        List<String> args = new LinkedList<>();
        Handler h = null;
        while (h == null && !parts.isEmpty()) {
            h = routes.get(String.join("/", parts));
            if (h == null) args.add(0, parts.remove(parts.size() - 1));
        }
        Map<String, Object> env = new LinkedHashMap<>();
        int code = 200;
        Object data = null;
        try {
            if (h == null) { code = 404; throw new Fail("接口不存在"); }
            synchronized (this) { data = h.handle(user, args, p); }
            env.put("Success", true);
            env.put("Message", "");
            env.put("Data", data);
        } catch (RuntimeException e) {
            env.put("Success", false);
            env.put("Message", e instanceof Fail ? e.getMessage() : "参数错误");
        }
        boolean raw = data instanceof byte[];
        byte[] out = raw ? (byte[]) data : GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static void form(String s, Map<String, String> p) throws java.io.UnsupportedEncodingException {
        if (empty(s)) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // ---- data ----

    private Map<String, Object> course(String id) {
        for (Map<String, Object> c : courses) if (c.get("Id").equals(id)) return c;
        throw new Fail("课程不存在");
    }

    private Map<String, Object> lesson(Map<String, Object> c, String id) {
        for (Object v : list(c, "Videos")) if (((Map<?, ?>) v).get("Id").equals(id)) return map(v);
        throw new Fail("课时不存在");
    }

    private Map<String, Object> live(String id) {
        for (Map<String, Object> l : lives) if (l.get("Id").equals(id)) return l;
        throw new Fail("直播不存在");
    }

    private Object courseDetail(String u, String id) {
        Map<String, Object> c = course(id), d = new LinkedHashMap<>(c);
        Map<String, Object> grades = map(c, "Grades");
        int good = 0, middle = 0, bad = 0, sum = 0;
        for (Object g : grades.values()) {
            int v = (Integer) g;
            sum += v;
            if (v >= 80) good++; else if (v >= 40) middle++; else bad++;
        }
        d.keySet().removeAll(Arrays.asList("Members", "Grades", "Collections", "Comments"));
        d.put("Added", list(c, "Members").contains(u));
        d.put("CourseGrade", grades.isEmpty() ? 0.0 : (double) sum / grades.size());
        d.put("CourseCollectionId", map(c, "Collections").getOrDefault(u, ""));
        d.put("GoodCourseGrade", good);
        d.put("MiddleCourseGrade", middle);
        d.put("BadCourseGrade", bad);
        d.put("ReviewRate", grades.getOrDefault(u, 0));
        List<Object> videos = new ArrayList<>();
        for (Object o : list(c, "Videos")) {
            Map<String, Object> v = new LinkedHashMap<>(map(o));
            int played = 0;
            for (Map<String, Object> r : records)
                if (u.equals(r.get("userId")) && v.get("Id").equals(r.get("videoId"))) played += (Integer) r.get("showTime");
            v.remove("Introduce");
            v.put("CourseId", id);
            v.put("PlayTime", played);
            videos.add(v);
        }
        d.put("Videos", videos);
        return d;
    }

    private boolean isMine(Map<String, Object> live, String u) {
        for (Object t : list(live, "Teachers")) if (u.equals(((Map<?, ?>) t).get("TeacherUserId"))) return true;
        return false;
    }

    private Map<String, Object> liveView(Map<String, Object> live, String u) {
        Map<String, Object> v = new LinkedHashMap<>(live);
        v.put("TeacherIsMe", isMine(live, u));
        return v;
    }

    private Object liveList(String u, List<String> a, Map<String, String> p) {
        String st = p.get("condition.pushStatus"), from = p.get("condition.startTime"), to = p.get("condition.endTime");
        // Live times are sent as "yyyy-MM-ddTHH:mm:ss"; a bound may come with a space.
        if (from != null) from = from.replace(' ', 'T');
        if (to != null) to = to.length() == 10 ? to + "T23:59:59" : to.replace(' ', 'T');
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : lives) {
            if (st != null && !st.equals(String.valueOf(l.get("PushStatus")))) continue;
            if (from != null && ((String) l.get("EndTime")).compareTo(from) < 0) continue;
            if (to != null && ((String) l.get("StartTime")).compareTo(to) > 0) continue;
            if ("true".equals(p.get("condition.isTeacher")) && !isMine(l, u)) continue;
            out.add(liveView(l, u));
        }
        int size = num(p.get("pageSize"), 20), page = Math.max(1, num(p.get("pageIndex"), 1));
        return out.subList(Math.min((page - 1) * size, out.size()), Math.min(page * size, out.size()));
    }

    private String newLive(String u) {
        if (!teachers.contains(u)) throw new Fail("您不是直播讲师");
        String name = (String) map(seed, "Users").getOrDefault(u, u);
        int n = lives.size() + 1;
        Map<String, Object> l = new LinkedHashMap<>(), t = new LinkedHashMap<>();
        t.put("Description", "");
        t.put("TeacherUserId", u);
        t.put("TeacherUserName", name);
        l.put("Id", "live-" + n);
        l.put("Title", "新直播 " + n);
        l.put("SubTitle", "");
        l.put("CoverImage", "");
        l.put("Tags", "");
        l.put("Description", "");
        l.put("DeviceType", 0);
        l.put("EnableChat", true);
        l.put("EnablePlayback", true);
        l.put("StartTime", now(0));
        l.put("EndTime", now(2));
        l.put("PushStatus", 0);
        l.put("TeacherUserName", name);
        l.put("Teachers", new ArrayList<>(Collections.singletonList(t)));
        l.put("Videos", new ArrayList<>());
        lives.add(0, l);
        return "live-" + n;
    }

    private String setStatus(String u, String id, int status) {
        Map<String, Object> l = live(id);
        if (!isMine(l, u)) throw new Fail("不是本直播的讲师");
        l.put("PushStatus", status);
        return "ok";
    }

    // ---- helpers ----

    private String setting(String key) { return (String) map(seed, "PlayerSetting").get(key); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    private static Map<String, Object> map(Map<String, Object> m, String key) { return map(m.get(key)); }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) { return (List<Object>) m.get(key); }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static String need(String s) {
        if (empty(s)) throw new Fail("参数错误");
        return s;
    }

    private static int num(String s, int def) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    private static String now(int plusHours) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + plusHours * 3600_000L));
    }

    private static byte[] sha(String s) {
        try { return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String hex(String s) {
        StringBuilder b = new StringBuilder();
        for (byte x : sha(s)) b.append(String.format("%02x", x));
        return b.toString();
    }

    // Gson reads every JSON number as Double; whole numbers become Integer so they go out as 1, not 1.0.
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) e.setValue(norm(e.getValue()));
        else if (o instanceof List) { List<Object> l = (List<Object>) o; for (int i = 0; i < l.size(); i++) l.set(i, norm(l.get(i))); }
        else if (o instanceof Double && (Double) o % 1 == 0) return ((Double) o).intValue();
        return o;
    }
}
