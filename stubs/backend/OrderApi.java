// Stand-in for the app's backend server: the Composition, Video and Pay areas (orders and payment),
// and the two back-office steps of a composition as plain routes.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.Composition;
import backend.State.Member;
import backend.State.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.IndexApi.newest;

class OrderApi {

    /** Composition list tab type "1".."5" → order_status. */
    static final String[] TAB_STATUS = {"0", "1", "2", "3", "5"};

    static void register(BackendServer s, State st) {
        s.route("Composition/compositionAdd", r -> {
            Member m = st.member(r.str("m_id"));
            Composition c = new Composition();
            c.title = r.need("title", "请输入作文标题");
            c.original = r.need("original", "请输入作文内容");
            c.com_id = st.id();
            c.m_id = m.m_id;
            c.create_time = State.now();
            c.order_status = "0";
            st.compositions.add(c);
            return ok("提交成功，请等待审核", null);
        });
        s.route("Composition/compositionList", r -> {
            Member m = st.member(r.str("m_id"));
            int tab = "12345".indexOf(r.str("type"));
            if (r.str("type").length() != 1 || tab < 0) throw new Fail("分类错误");
            List<Composition> mine = new ArrayList<>();
            for (Composition c : st.compositions(m.m_id)) if (c.order_status.equals(TAB_STATUS[tab])) mine.add(c);
            List<Object> list = new ArrayList<>();
            for (Composition c : page(newest(mine), r.page()))
                list.add(map("com_id", c.com_id, "title", c.title, "original", c.original, "create_time", c.create_time, "type", c.type, "price", c.price));
            return ok("获取成功", map("list", list));
        });
        s.route("Composition/totalCost", r -> ok("获取成功", map("cost", State.money(sum(payable(st, r))))));
        s.route("Composition/beforePay", r -> {
            Member m = st.member(r.str("m_id"));
            List<Composition> items = payable(st, r);
            List<String> ids = new ArrayList<>();
            for (Composition c : items) ids.add(c.com_id);
            for (Order o : st.orders)
                if (o.m_id.equals(m.m_id) && o.status.equals("unpaid") && "composition".equals(o.kind) && o.items.equals(ids))
                    return ok("订单已生成", map("sn", o.sn));
            Order o = order(st, m, "composition", State.money(sum(items)));
            o.items = ids;
            return ok("订单已生成", map("sn", o.sn));
        });
        s.route("Composition/compositionDetail", r -> {
            Composition c = ownComposition(st, r);
            return ok("获取成功", map("order_status", c.order_status, "title", c.title, "original", c.original,
                    "create_time", c.create_time, "price", c.price, "type", c.type));
        });
        s.route("Composition/receive", r -> {
            Composition c = ownComposition(st, r);
            if (!"3".equals(c.order_status)) throw new Fail("该作文还不能签收");
            c.order_status = "5";
            return ok("签收成功", null);
        });
        // back office: a composition reviewed and priced (0 → 1), a correction finished (2 → 3)
        s.route("Composition/review", r -> {
            String type = r.need("type", "请填写批改类型"), price = r.need("price", "请填写价格");
            try {
                Double.parseDouble(price);
            } catch (NumberFormatException e) {
                throw new Fail("价格格式错误");
            }
            Composition c = st.review(r.need("com_id", "请选择作文"), type, price);
            return ok("审核完成", map("com_id", c.com_id, "order_status", c.order_status, "type", c.type, "price", c.price));
        });
        s.route("Composition/correct", r -> {
            Composition c = st.correct(r.need("com_id", "请选择作文"));
            return ok("批改完成", map("com_id", c.com_id, "order_status", c.order_status));
        });

        s.route("Video/videoList", r -> ok("获取成功", map("list", IndexApi.videoRows(r, page(st.content.video, r.page())))));
        s.route("Video/videoDetail", r -> {
            State.Video v = st.video(r.str("video_id"));
            String m_id = r.str("m_id");
            return ok("获取成功", map("poster", r.abs(v.poster), "title", v.title, "price", v.price, "orig", v.orig,
                    "is_collect", st.collected(m_id, "video", v.video_id) ? "1" : "0", "content", v.content,
                    "is_mine", st.owned.contains(m_id + "|" + v.video_id) ? "1" : "0"));
        });
        s.route("Video/videoPlay", r -> {
            Member m = st.member(r.str("m_id"));
            State.Video v = st.video(r.str("video_id"));
            if (!st.owned.contains(m.m_id + "|" + v.video_id)) throw new Fail("请先购买该视频");
            return ok("获取成功", map("url", r.abs(v.media)));
        });
        s.route("Video/videoCollect", r -> {
            Member m = st.member(r.str("m_id"));
            return ok(IndexApi.toggle(st, m, "video", st.video(r.str("video_id")).video_id), null);
        });
        s.route("Video/beforePay", r -> {
            Member m = st.member(r.str("m_id"));
            State.Video v = st.video(r.str("video_id"));
            if (st.owned.contains(m.m_id + "|" + v.video_id)) throw new Fail("您已购买该视频");
            for (Order o : st.orders)
                if (o.m_id.equals(m.m_id) && o.status.equals("unpaid") && v.video_id.equals(o.video_id))
                    return ok("订单已生成", map("sn", o.sn));
            Order o = order(st, m, "video", v.price);
            o.video_id = v.video_id;
            return ok("订单已生成", map("sn", o.sn));
        });

        // payment: doPay hands back what the billing library takes; a provider's notice reaches
        // Pay/notify (only tests send one: the billing stand-in answers unpaid); appCallback settles
        s.route("Pay/doPay", r -> {
            Order o = ownOrder(st, r);
            if (o.status.equals("paid")) throw new Fail("订单已支付");
            String payment = r.str("payment");
            if (!payment.equals("1") && !payment.equals("2")) throw new Fail("请选择支付方式");
            boolean mine = false;
            for (State.Address a : st.addresses) mine |= a.m_id.equals(o.m_id) && a.address_id.equals(r.str("address_id"));
            if (!mine) throw new Fail("请选择收货地址");
            o.payment = payment;
            o.address_id = r.str("address_id");
            return ok("请完成支付", map("sn", o.sn, "payment", o.payment, "price", o.amount, "notify_url", r.abs("/api/Pay/notify")));
        });
        s.route("Pay/notify", r -> {
            Order o = st.order(r.str("sn"));
            if (o == null) throw new Fail("订单不存在");
            if (o.payment == null) throw new Fail("订单未发起支付");
            o.confirmed = true;
            return ok("支付通知已接收", null);
        });
        s.route("Pay/appCallback", r -> {
            Order o = ownOrder(st, r);
            if (!o.confirmed) throw new Fail("订单未支付");
            if (o.status.equals("unpaid")) {
                o.status = "paid";
                if (o.kind.equals("video")) st.owned.add(o.m_id + "|" + o.video_id);
                for (String id : o.items) {
                    Composition c = st.composition(id);
                    if (c.order_status.equals("1")) c.order_status = "2";
                }
                st.message(o.m_id, "支付成功", "订单" + o.sn + "已支付￥" + o.amount + (o.kind.equals("video") ? "，视频已可观看。" : "，作文将尽快批改。"));
            }
            return ok("支付成功", null);
        });
    }

    /** The member's compositions named in com_id ("id,id"), all waiting for payment. */
    static List<Composition> payable(State st, Req r) {
        Member m = st.member(r.str("m_id"));
        List<Composition> list = new ArrayList<>();
        for (String id : Arrays.asList(r.need("com_id", "请选择作文").split(","))) {
            Composition c = st.composition(id.trim());
            if (!c.m_id.equals(m.m_id)) throw new Fail("作文不存在");
            if (!"1".equals(c.order_status)) throw new Fail("作文《" + c.title + "》不在待支付状态");
            list.add(c);
        }
        return list;
    }

    static double sum(List<Composition> list) {
        double total = 0;
        for (Composition c : list) total += Double.parseDouble(c.price);
        return total;
    }

    static Order order(State st, Member m, String kind, String amount) {
        Order o = new Order();
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.id();
        o.m_id = m.m_id;
        o.kind = kind;
        o.amount = amount;
        st.orders.add(o);
        return o;
    }

    static Composition ownComposition(State st, Req r) {
        Member m = st.member(r.str("m_id"));
        Composition c = st.composition(r.str("com_id"));
        if (!c.m_id.equals(m.m_id)) throw new Fail("作文不存在");
        return c;
    }

    static Order ownOrder(State st, Req r) {
        Member m = st.member(r.str("m_id"));
        Order o = st.order(r.str("sn"));
        if (o == null || !o.m_id.equals(m.m_id)) throw new Fail("订单不存在");
        return o;
    }
}
