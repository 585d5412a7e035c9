// Stand-in for the app's backend server: the Index area (home, articles, classics, sign-in, quiz and
// its HTML page, voice upload) and Vod/upload, where the VOD upload stand-in posts recordings.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.Member;
import backend.State.Paper;
import backend.State.PaperItem;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class IndexApi {

    static final int SIGN_BASE = 5, SIGN_MAX = 10;

    static void register(BackendServer s, State st) {
        s.route("Index/getIndexData", r -> {
            List<Object> banner = new ArrayList<>(), block = new ArrayList<>();
            for (State.Banner b : st.content.banner)
                banner.add(map("file_id", r.abs(b.file_id), "link", b.link,
                        "content", b.content.startsWith("/") ? r.abs(b.content) : b.content));
            for (String path : st.content.block) block.add(map("path", r.abs(path)));
            List<State.Video> videos = st.content.video.subList(0, Math.min(4, st.content.video.size()));
            List<State.Article> articles = st.content.article.subList(0, Math.min(5, st.content.article.size()));
            return ok("获取成功", map("banner", banner, "block", block, "video", videoRows(r, videos), "article", articleRows(st, r, articles)));
        });
        s.route("Index/articleList", r -> ok("获取成功", map("list", articleRows(st, r, page(st.content.article, r.page())))));
        s.route("Index/articleDetail", r -> {
            State.Article a = st.article(r.str("art_id"));
            a.view++;
            return ok("获取成功", map("title", a.title, "view", a.view, "content", a.content,
                    "is_collect", st.collected(r.str("m_id"), "article", a.art_id) ? "1" : "0"));
        });
        s.route("Index/articleCollect", r -> {
            Member m = st.member(r.str("m_id"));
            return ok(toggle(st, m, "article", st.article(r.str("art_id")).art_id), null);
        });
        s.route("Index/classicList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Classic c : page(newest(st.classics), r.page())) list.add(map("content", c.content, "create_time", c.create_time));
            return ok("获取成功", map("list", list));
        });

        s.route("Index/signList", r -> {
            Member m = st.member(r.str("m_id"));
            LocalDate today = LocalDate.now();
            List<State.Sign> mine = new ArrayList<>();
            for (State.Sign g : st.signs) if (g.m_id.equals(m.m_id)) mine.add(g);
            List<Object> records = new ArrayList<>(), month = new ArrayList<>();
            for (State.Sign g : page(newest(mine), r.page()))
                records.add(map("title", "每日签到", "create_time", g.time, "point", g.point));
            for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
                State.Sign g = sign(st, m, d);
                month.add(map("day", d.getDayOfMonth(), "point", g != null ? g.point : pointOn(st, m, d, today), "signed", g != null ? "1" : "0"));
            }
            State.Sign todays = sign(st, m, today);
            return ok("获取成功", map("today_sign", todays != null ? "1" : "0",
                    "sign_point", todays != null ? todays.point : pointOn(st, m, today, today),
                    "sign_list", records, "sign_log", month));
        });
        s.route("Index/sign", r -> {
            Member m = st.member(r.str("m_id"));
            LocalDate today = LocalDate.now();
            if (sign(st, m, today) != null) throw new Fail("今日已签到");
            State.Sign g = new State.Sign();
            g.m_id = m.m_id;
            g.date = today;
            g.time = State.now();
            g.point = pointOn(st, m, today, today);
            st.signs.add(g);
            st.credit(m, "每日签到", g.point);
            return ok("签到成功，积分+" + g.point, null);
        });

        s.route("Index/question", r -> ok("获取成功", paperView(paper(st, st.member(r.str("m_id"))))));
        s.route("Index/answerQuestion", r -> {
            Member m = st.member(r.str("m_id"));
            Paper p = paper(st, m);
            String message = answer(st, m, p, r.need("paper", "请先作答"));
            return ok(message, paperView(p));
        });
        // the page QuestionHtmlAty opens: GET shows today's paper, the form posts back here and the
        // result is alerted
        s.route("Index/questionhtml", r -> {
            Member m;
            try {
                m = st.member(r.str("m_id"));
            } catch (Fail f) {
                return new BackendServer.Html(htmlPage("<p>" + f.getMessage() + "</p>", f.getMessage()));
            }
            Paper p = paper(st, m);
            String alert = null;
            if (r.method.equals("POST")) {
                StringBuilder answers = new StringBuilder();
                for (PaperItem it : p.items)
                    if (!r.str("a" + it.log_id).isEmpty()) answers.append(answers.length() > 0 ? "," : "").append(it.log_id).append(':').append(r.str("a" + it.log_id));
                try {
                    alert = answer(st, m, p, answers.toString());
                } catch (Fail f) {
                    alert = f.getMessage();
                }
            }
            return new BackendServer.Html(htmlPage(paperHtml(p), alert));
        });

        s.route("Index/uploadAuth", r -> {
            State.Voice v = new State.Voice();
            v.file_name = r.need("file_name", "文件名不能为空");
            v.VideoId = UUID.randomUUID().toString().replace("-", "");
            v.auth = UUID.randomUUID().toString();
            st.voices.add(v);
            return ok("获取成功", map("userId", "", "RequestId", UUID.randomUUID().toString(), "VideoId", v.VideoId,
                    "UploadAddress", r.abs("/api/Vod/upload"), "UploadAuth", v.auth));
        });
        s.route("Vod/upload", r -> {
            State.Voice v = voice(st, "auth", r.str("auth"));
            if (v == null) throw new Fail("上传凭证无效");
            if (r.files.isEmpty()) throw new Fail("请选择要上传的文件");
            BackendServer.Upload u = r.files.get(0);
            String name = v.file_name.replaceAll("^.*/", "").replaceAll("[^\\w.-]", "_");
            v.file = st.store("voice", name.isEmpty() ? "voice.mp3" : name, u.type, u.bytes);
            return ok("上传成功", map("VideoId", v.VideoId, "url", r.abs(v.file.path)));
        });
        s.route("Index/uploadVoice", r -> {
            Member m = st.member(r.str("m_id"));
            State.Voice v = voice(st, "id", r.str("file_id"));
            if (v == null) throw new Fail("录音不存在");
            if (v.file == null) throw new Fail("录音尚未上传完成");
            if (v.m_id != null && !v.m_id.equals(m.m_id)) throw new Fail("录音不存在");
            v.m_id = m.m_id;
            return ok("朗读作品已提交", null);
        });
    }

    static List<Object> videoRows(Req r, List<State.Video> videos) {
        List<Object> list = new ArrayList<>();
        for (State.Video v : videos)
            list.add(map("video_id", v.video_id, "cover", r.abs(v.cover), "title", v.title, "content", v.content, "price", v.price));
        return list;
    }

    static List<Object> articleRows(State st, Req r, List<State.Article> articles) {
        List<Object> list = new ArrayList<>();
        for (State.Article a : articles)
            list.add(map("art_id", a.art_id, "cover", r.abs(a.cover), "title", a.title, "collected", st.collectCount("article", a.art_id)));
        return list;
    }

    /** Adds or removes a collection; returns the message. */
    static String toggle(State st, Member m, String cate, String id) {
        State.Collect c = st.findCollect(m.m_id, cate, id);
        if (c != null) {
            st.collects.remove(c);
            return "已取消收藏";
        }
        c = new State.Collect();
        c.m_id = m.m_id;
        c.cate = cate;
        c.id = id;
        st.collects.add(c);
        return "收藏成功";
    }

    static <T> List<T> newest(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static State.Sign sign(State st, Member m, LocalDate d) {
        for (State.Sign g : st.signs) if (g.m_id.equals(m.m_id) && g.date.equals(d)) return g;
        return null;
    }

    /** Points a sign-in on day d gives: base + days of the streak before it (days from today on count as signed), capped. */
    static int pointOn(State st, Member m, LocalDate d, LocalDate today) {
        int streak = 0;
        for (LocalDate x = d.minusDays(1); !x.isBefore(today) || sign(st, m, x) != null; x = x.minusDays(1)) streak++;
        return Math.min(SIGN_BASE + streak, SIGN_MAX);
    }

    static State.Voice voice(State st, String by, String key) {
        for (State.Voice v : st.voices) if ((by.equals("auth") ? v.auth : v.VideoId).equals(key)) return v;
        return null;
    }

    /** The member's paper of today, made on first request from the question bank. */
    static Paper paper(State st, Member m) {
        LocalDate today = LocalDate.now();
        for (Paper p : st.papers) if (p.m_id.equals(m.m_id) && p.date.equals(today)) return p;
        Paper p = new Paper();
        p.m_id = m.m_id;
        p.date = today;
        List<State.Question> bank = new ArrayList<>(st.content.question);
        Collections.shuffle(bank, st.random);
        for (State.Question q : bank.subList(0, Math.min(st.content.quiz_size, bank.size()))) {
            PaperItem it = new PaperItem();
            it.log_id = st.id();
            it.q = q;
            p.items.add(it);
        }
        st.papers.add(p);
        return p;
    }

    /** Grades a paper once from "log_id:ans_id,..." and adds credits for right answers; returns the message. */
    static String answer(State st, Member m, Paper p, String answers) {
        if (p.answered) throw new Fail("今天的题目已经答过了");
        Map<PaperItem, String> chosen = new HashMap<>();
        for (String pair : answers.split(",")) {
            String[] kv = pair.trim().split(":");
            for (PaperItem it : p.items)
                if (kv.length == 2 && it.log_id.equals(kv[0]))
                    for (State.Answer a : it.q.answer) if (a.ans_id.equals(kv[1])) chosen.put(it, kv[1]);
        }
        if (chosen.size() < p.items.size()) throw new Fail("请完成全部题目");
        int right = 0, points = 0;
        for (PaperItem it : p.items) {
            it.my_answer = chosen.get(it);
            boolean ok = it.my_answer.equals(it.q.right);
            it.is_right = ok ? "1" : "0";
            it.point = ok ? it.q.point : 0;
            right += ok ? 1 : 0;
            points += it.point;
        }
        p.answered = true;
        if (points > 0) st.credit(m, "趣味问答", points);
        return "答对" + right + "题，积分+" + points;
    }

    static Map<String, Object> paperView(Paper p) {
        List<Object> items = new ArrayList<>();
        for (PaperItem it : p.items) {
            List<Object> answers = new ArrayList<>();
            for (State.Answer a : it.q.answer) answers.add(map("ans_id", a.ans_id, "content", a.content));
            items.add(map("log_id", it.log_id, "title", it.q.title, "my_answer", it.my_answer,
                    "is_right", it.is_right, "point", it.point, "answer", answers));
        }
        Map<String, Object> view = map("question", items);
        view.put("answered", p.answered ? 1 : 0);   // an int: QuestionBean.answered
        return view;
    }

    static String paperHtml(Paper p) {
        StringBuilder h = new StringBuilder("<form method=\"post\" action=\"\">");
        int n = 0;
        for (PaperItem it : p.items) {
            h.append("<div class=\"q\"><p>").append(++n).append(". ").append(it.q.title).append("</p>");
            for (State.Answer a : it.q.answer)
                h.append("<label><input type=\"radio\" name=\"a").append(it.log_id).append("\" value=\"").append(a.ans_id).append('"')
                        .append(a.ans_id.equals(it.my_answer) ? " checked" : "").append(p.answered ? " disabled" : "")
                        .append("> ").append(a.content).append("</label><br>");
            if (p.answered) h.append("1".equals(it.is_right) ? "<p class=\"ok\">回答正确，积分+" + it.point + "</p>" : "<p class=\"no\">回答错误</p>");
            h.append("</div>");
        }
        h.append(p.answered ? "<p>今天的题目已完成，明天再来吧</p>" : "<button type=\"submit\">提交答案</button>");
        return h.append("</form>").toString();
    }

    static String htmlPage(String body, String alert) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>趣味问答</title><style>body{font-family:sans-serif;padding:12px}.q{margin-bottom:16px}"
                + ".ok{color:#2E7D32}.no{color:#FF1913}button{width:100%;padding:10px;background:#3F88C5;color:#fff;border:0}</style></head><body>"
                + body + (alert == null ? "" : "<script>alert(\"" + alert.replace("\"", "\\\"") + "\");</script>") + "</body></html>";
    }
}
