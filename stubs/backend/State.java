// Stand-in for the app's backend server (its state): members, codes, credits, orders and the rest,
// kept in memory for as long as the server runs; the content comes from content.json beside this file.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the server knows. Tests read it through {@link BackendServer#state} (fields are public;
 * the methods marked "for tests" are the plain look-ups). Handlers run one at a time, locked on this.
 */
public class State {

    // ---- content (content.json) ----

    public static class Content {
        public List<Banner> banner = new ArrayList<>();
        public List<String> block = new ArrayList<>();
        public List<Video> video = new ArrayList<>();
        public List<Article> article = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<Faq> faq = new ArrayList<>();
        public Map<String, Agree> agree = new LinkedHashMap<>();
        public Map<String, String> pages = new LinkedHashMap<>();
        public String about = "";
        public String pickup_address = "";
        public List<Question> question = new ArrayList<>();
        public int quiz_size = 3;
        public List<Seed> members = new ArrayList<>();
        public List<Seed> messages = new ArrayList<>();
        public List<Seed> classics = new ArrayList<>();
        public Map<String, String> version = new LinkedHashMap<>();
    }

    public static class Banner { public String file_id, link, content; }
    public static class Article { public String art_id, title, cover, content; public int view; }
    public static class Video { public String video_id, title, cover, poster, content, price, orig, media; }
    public static class Goods { public String goods_id, name, cover, detail, point, orig; public int stock; }
    public static class Faq { public String faq_id, title, content; }
    public static class Agree { public String title, content; }
    public static class Question { public String question_id, title, right; public int point; public List<Answer> answer; }
    public static class Answer { public String ans_id, content; }
    /** A seeded member (phone, password, nickname, credits) or a seeded message / classic (phone, title, content). */
    public static class Seed { public String phone, password, nickname, title, content; public int credits; }

    // ---- kept state ----

    public static class Member { public String m_id, phone, password, nickname, avatar; public int credits; public long phoneGrantUntil; }
    public static class Code { public String phone, purpose, code; public long expires; }
    public static class Sign { public String m_id, time; public LocalDate date; public int point; }
    public static class Credit { public String m_id, title, text, sign, time; }
    public static class Message { public String msg_id, m_id, title, content, create_time; public boolean read; }
    public static class Classic { public String classic_id, m_id, content, create_time; }
    public static class Collect { public String m_id, cate, id; }
    public static class Exchange { public String m_id, goods_id, name, cover, point, orig, num, time; }
    public static class Composition { public String com_id, m_id, title, original, create_time, order_status, type = "", price = ""; }
    public static class Address { public String address_id, m_id, member_name, phone, email, detail, is_def; }
    /** A payment order: kind "composition" (items = com_ids) or "video" (video_id). */
    public static class Order {
        public String sn, m_id, kind, video_id, amount, payment, address_id, status = "unpaid";
        public List<String> items = new ArrayList<>();
        public boolean confirmed;
    }
    public static class StoredFile { public String id, name, type, path; public byte[] bytes; }
    public static class Voice { public String VideoId, file_name, auth, m_id; public StoredFile file; }
    public static class Paper { public String m_id; public LocalDate date; public boolean answered; public List<PaperItem> items = new ArrayList<>(); }
    public static class PaperItem { public String log_id, my_answer = "", is_right = ""; public Question q; public int point; }
    public static class Feedback { public String content, contact, time; }

    public final Content content;
    public final List<Member> members = new ArrayList<>();
    public final Map<String, Code> codes = new LinkedHashMap<>();
    public final Map<String, String> lastCodes = new LinkedHashMap<>();
    public final List<Sign> signs = new ArrayList<>();
    public final List<Credit> credits = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Classic> classics = new ArrayList<>();
    public final List<Collect> collects = new ArrayList<>();
    public final List<Exchange> exchanges = new ArrayList<>();
    public final List<Composition> compositions = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final Set<String> owned = new HashSet<>();          // "m_id|video_id"
    public final Map<String, StoredFile> files = new LinkedHashMap<>(); // by path
    public final List<Voice> voices = new ArrayList<>();
    public final List<Paper> papers = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    final Random random = new Random();
    private int seq = 0;

    State() {
        Reader in = new InputStreamReader(State.class.getResourceAsStream("content.json"), StandardCharsets.UTF_8);
        content = new Gson().fromJson(in, Content.class);
        for (Seed s : content.members) {
            Member m = addMember(s.phone, s.password);
            m.nickname = s.nickname;
            m.credits = s.credits;
        }
        for (Seed s : content.messages) message(byPhone(s.phone).m_id, s.title, s.content);
        for (Seed s : content.classics) {
            Classic c = new Classic();
            c.classic_id = id();
            c.m_id = byPhone(s.phone).m_id;
            c.content = s.content;
            c.create_time = now();
            classics.add(c);
        }
        for (Map.Entry<String, String> p : content.pages.entrySet())
            put(id(), "/files/page/" + p.getKey(), "text/html; charset=utf-8", p.getValue().getBytes(StandardCharsets.UTF_8));
        // no real footage here: each video's media URL serves a bare MP4 header (an "ftyp" box)
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        for (Video v : content.video) put(id(), v.media, "video/mp4", mp4);
    }

    // ---- shared operations ----

    String id() { return String.valueOf(++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String money(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }

    Member addMember(String phone, String password) {
        Member m = new Member();
        m.m_id = id();
        m.phone = phone;
        m.password = password;
        m.nickname = mask(phone);
        m.avatar = "/files/img/9AA5B1.png";
        members.add(m);
        return m;
    }

    /** The member named by m_id, or a failure asking to log in. */
    Member member(String m_id) {
        for (Member m : members) if (m.m_id.equals(m_id)) return m;
        throw new BackendServer.Fail("请先登录");
    }

    void credit(Member m, String title, int amount) {
        m.credits += amount;
        Credit c = new Credit();
        c.m_id = m.m_id;
        c.title = title;
        c.text = (amount >= 0 ? "+" : "") + amount;
        c.sign = amount >= 0 ? "1" : "0";
        c.time = now();
        credits.add(c);
    }

    Message message(String m_id, String title, String text) {
        Message msg = new Message();
        msg.msg_id = id();
        msg.m_id = m_id;
        msg.title = title;
        msg.content = text;
        msg.create_time = now();
        messages.add(msg);
        return msg;
    }

    /** Keeps an uploaded file, served at /files/{folder}/{id}-{name}. */
    StoredFile store(String folder, String name, String type, byte[] bytes) {
        String id = id();
        return put(id, "/files/" + folder + "/" + id + "-" + name, type, bytes);
    }

    StoredFile put(String id, String path, String type, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = id;
        f.path = path;
        f.name = path.substring(path.lastIndexOf('/') + 1);
        f.type = type;
        f.bytes = bytes;
        files.put(path, f);
        return f;
    }

    StoredFile fileById(String id) {
        for (StoredFile f : files.values()) if (f.id.equals(id)) return f;
        return null;
    }

    boolean collected(String m_id, String cate, String id) { return findCollect(m_id, cate, id) != null; }

    Collect findCollect(String m_id, String cate, String id) {
        for (Collect c : collects) if (c.m_id.equals(m_id) && c.cate.equals(cate) && c.id.equals(id)) return c;
        return null;
    }

    int collectCount(String cate, String id) {
        int n = 0;
        for (Collect c : collects) if (c.cate.equals(cate) && c.id.equals(id)) n++;
        return n;
    }

    Article article(String id) {
        for (Article a : content.article) if (a.art_id.equals(id)) return a;
        throw new BackendServer.Fail("文章不存在");
    }

    Video video(String id) {
        for (Video v : content.video) if (v.video_id.equals(id)) return v;
        throw new BackendServer.Fail("视频不存在");
    }

    Goods goods(String id) {
        for (Goods g : content.goods) if (g.goods_id.equals(id)) return g;
        throw new BackendServer.Fail("商品不存在");
    }

    /** Checks and consumes a verification code. */
    void useCode(String phone, String purpose, String verify) {
        Code c = codes.get(phone + "|" + purpose);
        if (c == null || c.expires < System.currentTimeMillis()) throw new BackendServer.Fail("验证码已失效，请重新获取");
        if (!c.code.equals(verify)) throw new BackendServer.Fail("验证码错误");
        codes.remove(phone + "|" + purpose);
    }

    // ---- back-office steps, for the routes Composition/review and Composition/correct and for tests ----

    public synchronized Composition review(String com_id, String type, String price) {
        Composition c = composition(com_id);
        if (!"0".equals(c.order_status)) throw new BackendServer.Fail("该作文不在待审核状态");
        c.type = type;
        c.price = money(Double.parseDouble(price));
        c.order_status = "1";
        message(c.m_id, "作文已审核", "您的作文《" + c.title + "》已审核（" + type + "），请支付批改费用￥" + c.price + "。");
        return c;
    }

    public synchronized Composition correct(String com_id) {
        Composition c = composition(com_id);
        if (!"2".equals(c.order_status)) throw new BackendServer.Fail("该作文不在待批改状态");
        c.order_status = "3";
        message(c.m_id, "作文已批改", "您的作文《" + c.title + "》已批改完成，请确认签收。");
        return c;
    }

    Composition composition(String com_id) {
        for (Composition c : compositions) if (c.com_id.equals(com_id)) return c;
        throw new BackendServer.Fail("作文不存在");
    }

    // ---- plain look-ups for tests ----

    /** For tests: the member with this phone, or null. */
    public synchronized Member byPhone(String phone) {
        for (Member m : members) if (m.phone.equals(phone)) return m;
        return null;
    }

    /** For tests: the code last sent to this phone (any purpose), or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** For tests: the payment order with this sn, or null. */
    public synchronized Order order(String sn) {
        for (Order o : orders) if (o.sn.equals(sn)) return o;
        return null;
    }

    /** For tests: the member's orders of the points shop, oldest first. */
    public synchronized List<Exchange> exchanges(String m_id) {
        List<Exchange> list = new ArrayList<>();
        for (Exchange e : exchanges) if (e.m_id.equals(m_id)) list.add(e);
        return list;
    }

    /** For tests: the member's compositions, oldest first. */
    public synchronized List<Composition> compositions(String m_id) {
        List<Composition> list = new ArrayList<>();
        for (Composition c : compositions) if (c.m_id.equals(m_id)) list.add(c);
        return list;
    }

    /** For tests: whether the member owns the video. */
    public synchronized boolean owns(String m_id, String video_id) { return owned.contains(m_id + "|" + video_id); }

    /** For tests (and push tries): adds an unread message for the member. */
    public synchronized Message addMessage(String m_id, String title, String text) { return message(m_id, title, text); }
}
