// Stand-in for the app's backend server: the Member area (profile, points shop and credits,
// collections, classics, messages, composition red dots, address book).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.IndexApi.newest;

class MemberApi {

    static final long PHONE_GRANT = 10 * 60 * 1000L;

    static void register(BackendServer s, State st) {
        s.route("Member/memberData", r -> ok("获取成功", AccountApi.user(st, r, st.member(r.str("m_id")))));
        s.route("Member/editNickname", r -> {
            Member m = st.member(r.str("m_id"));
            m.nickname = r.need("nickname", "请输入昵称");
            return ok("昵称修改成功", null);
        });
        s.route("Member/resetPassword", r -> {
            Member m = st.member(r.str("m_id"));
            if (!m.password.equals(r.str("password"))) throw new Fail("原密码错误");
            String password = r.need("n_password", "请输入新密码");
            if (!password.equals(r.str("re_password"))) throw new Fail("两次输入的密码不一致");
            m.password = password;
            return ok("密码修改成功", null);
        });
        s.route("Member/beforeResetPhone", r -> {
            Member m = st.member(r.str("m_id"));
            if (!m.phone.equals(r.str("phone"))) throw new Fail("手机号与当前账号不符");
            st.useCode(m.phone, "modify_phone", r.need("verify", "请输入验证码"));
            m.phoneGrantUntil = System.currentTimeMillis() + PHONE_GRANT;
            return ok("验证成功", null);
        });
        s.route("Member/resetPhone", r -> {
            Member m = st.member(r.str("m_id"));
            if (m.phoneGrantUntil < System.currentTimeMillis()) throw new Fail("请先验证原手机号");
            String phone = AccountApi.phone(r);
            if (st.byPhone(phone) != null) throw new Fail("该手机号已被使用");
            st.useCode(phone, "set_phone", r.need("verify", "请输入验证码"));
            m.phone = phone;
            m.phoneGrantUntil = 0;
            return ok("手机号修改成功", null);
        });
        s.route("Member/editAvatar", r -> {
            Member m = st.member(r.str("m_id"));
            State.StoredFile f = st.fileById(r.str("avatar_id"));
            if (f == null) throw new Fail("图片不存在，请重新上传");
            m.avatar = f.path;
            return ok("头像修改成功", null);
        });

        // points shop and credits
        s.route("Member/goods", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Goods g : page(st.content.goods, r.page()))
                list.add(map("goods_id", g.goods_id, "cover", r.abs(g.cover), "name", g.name, "detail", g.detail, "orig", g.orig, "point", g.point));
            return ok("获取成功", map("list", list));
        });
        s.route("Member/goodsDetail", r -> {
            State.Goods g = st.goods(r.str("goods_id"));
            return ok("获取成功", map("cover", r.abs(g.cover), "name", g.name, "point", g.point, "orig", g.orig, "detail", g.detail));
        });
        s.route("Member/beforeChange", r -> {
            State.Goods g = st.goods(r.str("goods_id"));
            if (g.stock <= 0) throw new Fail("该商品已兑完");
            return ok("获取成功", map("address", st.content.pickup_address, "cover", r.abs(g.cover), "name", g.name,
                    "point", g.point, "orig", g.orig, "num", 1));
        });
        s.route("Member/changeGoods", r -> {
            Member m = st.member(r.str("m_id"));
            State.Goods g = st.goods(r.str("goods_id"));
            int point = Integer.parseInt(g.point);
            if (g.stock <= 0) throw new Fail("该商品已兑完");
            if (m.credits < point) throw new Fail("积分不足");
            st.credit(m, "兑换" + g.name, -point);
            g.stock--;
            State.Exchange e = new State.Exchange();
            e.m_id = m.m_id;
            e.goods_id = g.goods_id;
            e.name = g.name;
            e.cover = g.cover;
            e.point = g.point;
            e.orig = g.orig;
            e.num = "1";
            e.time = State.now();
            st.exchanges.add(e);
            st.message(m.m_id, "兑换成功", "您已使用" + point + "积分兑换" + g.name + "，请到自提地址领取：" + st.content.pickup_address);
            return ok("兑换成功", null);
        });
        s.route("Member/myOrder", r -> {
            Member m = st.member(r.str("m_id"));
            List<Object> list = new ArrayList<>();
            for (State.Exchange e : page(newest(st.exchanges(m.m_id)), r.page()))
                list.add(map("goods_id", e.goods_id, "cover", r.abs(e.cover), "name", e.name, "point", e.point, "orig", e.orig, "num", e.num));
            return ok("获取成功", map("list", list));
        });
        s.route("Member/myCredit", r -> {
            Member m = st.member(r.str("m_id"));
            List<State.Credit> mine = new ArrayList<>();
            for (State.Credit c : st.credits) if (c.m_id.equals(m.m_id)) mine.add(c);
            List<Object> log = new ArrayList<>();
            for (State.Credit c : page(newest(mine), r.page()))
                log.add(map("title", c.title, "time", c.time, "text", c.text, "sign", c.sign));
            return ok("获取成功", map("total", m.credits, "log", log));
        });

        s.route("Member/myCollect", r -> {
            Member m = st.member(r.str("m_id"));
            String cate = r.str("cate");
            if (!cate.equals("video") && !cate.equals("article")) throw new Fail("收藏类型错误");
            List<State.Collect> mine = new ArrayList<>();
            for (State.Collect c : st.collects) if (c.m_id.equals(m.m_id) && c.cate.equals(cate)) mine.add(c);
            List<Object> list = new ArrayList<>();
            for (State.Collect c : page(newest(mine), r.page())) {
                if (cate.equals("video")) {
                    State.Video v = st.video(c.id);
                    list.add(map("video_id", v.video_id, "cover", r.abs(v.cover), "title", v.title, "content", v.content, "price", v.price));
                } else {
                    State.Article a = st.article(c.id);
                    list.add(map("article_id", a.art_id, "cover", r.abs(a.cover), "title", a.title, "collected", st.collectCount("article", a.art_id)));
                }
            }
            return ok("获取成功", map("list", list));
        });
        s.route("Member/message", r -> {
            Member m = st.member(r.str("m_id"));
            List<State.Message> mine = new ArrayList<>();
            for (State.Message msg : st.messages) if (msg.m_id.equals(m.m_id)) mine.add(msg);
            List<Object> list = new ArrayList<>();
            for (State.Message msg : page(newest(mine), r.page())) {
                list.add(map("msg_id", msg.msg_id, "title", msg.title, "content", msg.content, "create_time", msg.create_time, "is_read", msg.read ? "1" : "0"));
                msg.read = true;
            }
            return ok("获取成功", map("list", list));
        });

        // classics
        s.route("Member/classicAdd", r -> {
            Member m = st.member(r.str("m_id"));
            State.Classic c = new State.Classic();
            c.classic_id = st.id();
            c.m_id = m.m_id;
            c.content = content(r);
            c.create_time = State.now();
            st.classics.add(c);
            return ok("发布成功", null);
        });
        s.route("Member/classicUpdate", r -> {
            State.Classic c = ownClassic(st, r);
            c.content = content(r);
            return ok("修改成功", null);
        });
        s.route("Member/classicDelete", r -> {
            st.classics.remove(ownClassic(st, r));
            return ok("删除成功", null);
        });
        s.route("Member/myClassic", r -> {
            Member m = st.member(r.str("m_id"));
            List<State.Classic> mine = new ArrayList<>();
            for (State.Classic c : st.classics) if (c.m_id.equals(m.m_id)) mine.add(c);
            List<Object> list = new ArrayList<>();
            for (State.Classic c : page(newest(mine), r.page())) list.add(map("classic_id", c.classic_id, "content", c.content, "time", c.create_time));
            return ok("获取成功", map("list", list));
        });

        // red dots of the composition tab: "1" when the member has a composition in that state
        s.route("Member/composition", r -> {
            Member m = st.member(r.str("m_id"));
            String states = "";
            for (State.Composition c : st.compositions(m.m_id)) states += c.order_status;
            return ok("获取成功", map("forReview", dot(states, "0"), "forPay", dot(states, "1"), "forEdit", dot(states, "2"),
                    "finish", dot(states, "3"), "receive", dot(states, "5")));
        });

        // address book (AddressBean: address_id, member_name, phone, email, detail, is_def)
        s.route("Member/addressList", r -> {
            Member m = st.member(r.str("m_id"));
            List<Object> list = new ArrayList<>();
            for (String def : new String[]{"1", "0"})
                for (State.Address a : st.addresses)
                    if (a.m_id.equals(m.m_id) && a.is_def.equals(def)) list.add(address(a));
            return ok("获取成功", list);
        });
        s.route("Member/addressAdd", r -> {
            Member m = st.member(r.str("m_id"));
            State.Address a = new State.Address();
            a.address_id = st.id();
            a.m_id = m.m_id;
            a.is_def = "0";
            fill(r, a);
            st.addresses.add(a);
            if ("1".equals(r.str("is_def")) || addresses(st, m).size() == 1) setDefault(st, a);
            return ok("地址添加成功", null);
        });
        s.route("Member/addressEdit", r -> {
            State.Address a = ownAddress(st, r);
            fill(r, a);
            if ("1".equals(r.str("is_def"))) setDefault(st, a);
            return ok("地址修改成功", null);
        });
        s.route("Member/addressDelete", r -> {
            State.Address a = ownAddress(st, r);
            st.addresses.remove(a);
            List<State.Address> rest = addresses(st, st.member(a.m_id));
            if ("1".equals(a.is_def) && !rest.isEmpty()) setDefault(st, rest.get(0));
            return ok("地址已删除", null);
        });
        s.route("Member/addressDefault", r -> {
            setDefault(st, ownAddress(st, r));
            return ok("已设为默认地址", null);
        });
    }

    static String dot(String states, String status) { return states.contains(status) ? "1" : "0"; }

    static String content(Req r) {
        String content = r.need("content", "请输入内容");
        if (content.length() > 50) throw new Fail("内容不能超过50字");
        return content;
    }

    static State.Classic ownClassic(State st, Req r) {
        Member m = st.member(r.str("m_id"));
        for (State.Classic c : st.classics)
            if (c.classic_id.equals(r.str("classic_id"))) {
                if (!c.m_id.equals(m.m_id)) throw new Fail("只能修改自己的作品");
                return c;
            }
        throw new Fail("作品不存在");
    }

    static Map<String, Object> address(State.Address a) {
        return map("address_id", a.address_id, "member_name", a.member_name, "phone", a.phone, "email", a.email,
                "detail", a.detail, "is_def", a.is_def);
    }

    static void fill(Req r, State.Address a) {
        a.member_name = r.need("member_name", "请填写收货人");
        a.phone = r.need("phone", "请填写联系电话");
        a.detail = r.need("detail", "请填写详细地址");
        a.email = r.str("email");
    }

    static List<State.Address> addresses(State st, Member m) {
        List<State.Address> list = new ArrayList<>();
        for (State.Address a : st.addresses) if (a.m_id.equals(m.m_id)) list.add(a);
        return list;
    }

    static State.Address ownAddress(State st, Req r) {
        Member m = st.member(r.str("m_id"));
        for (State.Address a : addresses(st, m)) if (a.address_id.equals(r.str("address_id"))) return a;
        throw new Fail("地址不存在");
    }

    static void setDefault(State st, State.Address a) {
        for (State.Address x : st.addresses) if (x.m_id.equals(a.m_id)) x.is_def = x == a ? "1" : "0";
    }
}
