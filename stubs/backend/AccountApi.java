// Stand-in for the app's backend server: the Login and System areas (accounts, codes, system pages, uploads).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;

class AccountApi {

    static final long CODE_LIFE = 10 * 60 * 1000L;

    /** The User the app stores: m_id, nickname, avatar, phone, show_phone, message (unread count). */
    static Map<String, Object> user(State st, Req r, Member m) {
        int unread = 0;
        for (State.Message msg : st.messages) if (msg.m_id.equals(m.m_id) && !msg.read) unread++;
        return map("m_id", m.m_id, "nickname", m.nickname, "avatar", r.abs(m.avatar), "phone", m.phone,
                "show_phone", State.mask(m.phone), "message", unread);
    }

    static String phone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("\\d{11}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    static void register(BackendServer s, State st) {
        s.route("Login/login", r -> {
            String phone = r.need("phone", "请输入手机号"), password = r.need("password", "请输入密码");
            Member m = st.byPhone(phone);
            if (m == null) throw new Fail("账号不存在");
            if (!m.password.equals(password)) throw new Fail("密码错误");
            return ok("登录成功", user(st, r, m));
        });
        s.route("Login/register", r -> {
            String phone = phone(r), verify = r.need("verify", "请输入验证码");
            String password = r.need("password", "请输入密码");
            if (!password.equals(r.str("re_password"))) throw new Fail("两次输入的密码不一致");
            if (st.byPhone(phone) != null) throw new Fail("该手机号已注册");
            st.useCode(phone, "register", verify);
            return ok("注册成功", user(st, r, st.addMember(phone, password)));
        });
        s.route("Login/retrievePassword", r -> {
            String phone = phone(r), verify = r.need("verify", "请输入验证码");
            String password = r.need("password", "请输入新密码");
            if (!password.equals(r.str("re_password"))) throw new Fail("两次输入的密码不一致");
            Member m = st.byPhone(phone);
            if (m == null) throw new Fail("该手机号未注册");
            st.useCode(phone, "retrieve", verify);
            m.password = password;
            return ok("密码已重置，请重新登录", null);
        });

        // no SMS here: each code is printed to the log and kept in state.codes / state.lastCode(phone)
        s.route("System/getVerify", r -> {
            String phone = phone(r), purpose = r.str("unique_code");
            boolean known = st.byPhone(phone) != null;
            switch (purpose) {
                case "register":
                case "set_phone":
                    if (known) throw new Fail(purpose.equals("register") ? "该手机号已注册" : "该手机号已被使用");
                    break;
                case "retrieve":
                case "modify_phone":
                    if (!known) throw new Fail("该手机号未注册");
                    break;
                default:
                    throw new Fail("验证码类型错误");
            }
            State.Code c = new State.Code();
            c.phone = phone;
            c.purpose = purpose;
            c.code = String.format("%06d", st.random.nextInt(1000000));
            c.expires = System.currentTimeMillis() + CODE_LIFE;
            st.codes.put(phone + "|" + purpose, c);
            st.lastCodes.put(phone, c.code);
            System.out.println("[backend] verification code for " + phone + " (" + purpose + "): " + c.code);
            return ok("验证码已发送", null);
        });
        s.route("System/getAgree", r -> {
            State.Agree a = st.content.agree.get(r.str("type"));
            if (a == null) throw new Fail("协议不存在");
            return ok("获取成功", map("title", a.title, "content", a.content));
        });
        s.route("System/aboutUs", r -> ok("获取成功", map("content", st.content.about)));
        s.route("System/listForFAQ", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Faq f : st.content.faq) list.add(map("faq_id", f.faq_id, "title", f.title));
            return ok("获取成功", map("list", list));
        });
        s.route("System/rowForFAQ", r -> {
            String id = r.str("faq_id");
            for (State.Faq f : st.content.faq)
                if (f.faq_id.equals(id)) return ok("获取成功", map("title", f.title, "content", f.content));
            throw new Fail("问题不存在");
        });
        s.route("System/feedback", r -> {
            State.Feedback f = new State.Feedback();
            f.content = r.need("content", "请输入您的建议");
            f.contact = r.need("contact", "请输入联系方式");
            f.time = State.now();
            st.feedback.add(f);
            return ok("感谢您的反馈", null);
        });
        s.route("System/upload", r -> {
            if (r.files.isEmpty()) throw new Fail("请选择要上传的文件");
            List<Object> list = new ArrayList<>();
            for (BackendServer.Upload u : r.files) {
                State.StoredFile f = st.store("upload", u.filename.replaceAll("[^\\w.-]", "_"), u.type, u.bytes);
                list.add(map("id", f.id, "abs_url", r.abs(f.path)));
            }
            return ok("上传成功", map("list", list));
        });
        s.route("System/version", r -> {
            Map<String, String> v = st.content.version;
            return ok("获取成功", map("version_code", v.get("version_code"), "version_name", v.get("version_name"),
                    "download_url", r.abs(v.get("download_url")), "content", v.get("content")));
        });
    }
}
