/*
 * Stand-in for the mall server (not here): the paths under /tqir/tjtt/mall/ that MallClient calls,
 * the mall page's data (/mall/mallPage) and the delivery addresses of /tqir/tjtt/task/ that the
 * shop uses. Goods, free-goods rounds, ticket tasks and VIP levels come from data/mall_goods.json,
 * data/duobao.json, data/duobao_tasks.json and data/vip_levels.json; what users do is kept in the
 * tables "order", "comment", "address", "ticket", "ticket_task", "round" and "join". A user's golds
 * are the "gold" of their row in "user" (TaskArea's). Payment stays unpaid: an order is paid only
 * when its money is 0 (golds, umoney or a won round pay for it) or when a test marks it paid; paid
 * orders are shipped the next time they are asked for. Pay status: 0 unpaid, 1 paid, 3 expired,
 * 4 cancelled; express status: 0 not sent, 1 sent, 2 received.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MallArea implements Area {
    private static final long DAY = 24L * 3600 * 1000;
    private final Store store;
    private final Random random = new Random();

    public MallArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) {
        JSONObject sent = request.json();
        long userId = sent.getLongValue("user_id");
        JSONObject order = store.first("order", "order_id", sent.get("order_id"));
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        switch (name) {
            // ------------------------------------------------------------ goods
            case "mallPage":
                JSONObject page = new JSONObject();
                page.put("goods", goods(0));
                page.put("umoney", umoney(userId));
                return LocalServer.ok(page);
            case "get_mall_goods":
                return LocalServer.ok(goods(0));
            case "get_goods":
                return LocalServer.ok(goods(sent.getLongValue("product_type")));
            case "get_zero_product":
                for (JSONObject goods : goods(0)) {
                    if (goods.getDoubleValue("price") == 0) {
                        return LocalServer.ok(new JSONObject().fluentPut("product_type", goods.get("product_type")));
                    }
                }
                return LocalServer.error(21006);
            case "get_zero_order":
                for (JSONObject mine : store.find("order", "user_id", userId)) {
                    JSONObject goods = mine.getJSONArray("goods").getJSONObject(0);
                    if (mine.getDoubleValue("money") == 0 && goods.getLongValue("product_type") == sent.getLongValue("product_type")) {
                        JSONObject promo = new JSONObject();
                        promo.put("name", goods.get("goods_name"));
                        promo.put("pic", goods.get("goods_pic"));
                        promo.put("desc", goods.get("goods_tag"));
                        promo.put("origin_price", goods.get("origin_price"));
                        promo.put("product_type", goods.get("product_type"));
                        promo.put("time", mine.get("time"));
                        return LocalServer.ok(promo);
                    }
                }
                return LocalServer.error(21006);
            case "get_payed_list":
                List<JSONObject> buyers = new ArrayList<JSONObject>();
                for (JSONObject paid : store.find("order", "pay_status", 1)) {
                    JSONObject express = paid.getJSONObject("express");
                    if (express != null && paid.getJSONArray("goods").getJSONObject(0).getIntValue("product_type") == sent.getIntValue("goodsType")) {
                        JSONObject buyer = new JSONObject();
                        buyer.put("name", express.get("name"));
                        buyer.put("phone", express.getString("phone").replaceAll("(?<=.{3}).(?=.{2})", "*"));
                        buyer.put("address", express.get("city"));
                        buyer.put("time", paid.get("time"));
                        buyers.add(0, buyer);
                    }
                }
                return LocalServer.ok(page(buyers, sent.getIntValue("page")));
            case "get_comments_v2":
                List<JSONObject> comments = new ArrayList<JSONObject>();
                for (JSONObject comment : store.find("comment", "goods_type", sent.get("goods_type"))) {
                    comments.add(0, comment);
                }
                return LocalServer.ok(new JSONObject().fluentPut("comments", page(comments, sent.getIntValue("page")))
                        .fluentPut("count", comments.size()));
            case "get_umoney":
                JSONObject assets = new JSONObject();
                assets.put("umoney", umoney(userId));
                assets.put("score", golds(userId));
                for (JSONObject ticket : tickets(userId)) {
                    if (!ticket.getBooleanValue("used")) {
                        assets.put("deadline", ticket.get("deadline"));
                        assets.put("count_down", Math.max(0, ticket.getLongValue("deadline") - System.currentTimeMillis()));
                        break;
                    }
                }
                return LocalServer.ok(assets);
            case "get_payment_v2":
                JSONObject cost = cost(sent.getJSONArray("goods"), sent.getDoubleValue("umoney"), sent.getIntValue("golds"), userId);
                if (cost == null) {
                    return LocalServer.error(17000);
                }
                cost.remove("lines");
                return LocalServer.ok(cost);

            // ------------------------------------------------------------ orders
            case "gen_order_v2":
            case "gen_order":
            case "gen_wx_order":
            case "gen_seckill_order":
            case "gen_wx_seckill_order":
                JSONArray lines = sent.getJSONArray("goods");
                if (lines == null) {
                    lines = new JSONArray();
                    lines.add(new JSONObject().fluentPut("id", sent.get("goods_id")).fluentPut("num", sent.get("num_of_goods")));
                }
                order = order(userId, lines, sent, name.contains("seckill"));
                if (order.containsKey("errcode")) {
                    return order;
                }
                if (name.equals("gen_order") || name.equals("gen_seckill_order")) {
                    return LocalServer.ok(summary(order));
                }
                return LocalServer.ok(created(order, name.contains("wx") || sent.getIntValue("platform") == 1));
            case "vip":
                JSONObject vip = vipLevel(sent.getIntValue("level"));
                if (userId == 0 || vip == null) {
                    return LocalServer.error(userId == 0 ? 10704 : 17000);
                }
                order = new JSONObject();
                order.put("order_id", store.nextId());
                order.put("user_id", userId);
                order.put("order_name", "VIP level " + vip.get("level"));
                order.put("goods", new JSONArray().fluentAdd(new JSONObject().fluentPut("goods_name", order.get("order_name"))
                        .fluentPut("num_of_goods", 1).fluentPut("price", vip.get("charge")).fluentPut("origin_price", vip.get("charge"))));
                order.put("vip_level", vip.get("level"));
                order.put("money", vip.get("charge"));
                order.put("origin_total", vip.get("charge"));
                order.put("pay_status", 0);
                order.put("pay_type", sent.getIntValue("platform"));
                order.put("express_status", 0);
                order.put("comment_id", 0);
                order.put("time", new Date());
                store.table("order").add(order);
                return LocalServer.ok(created(order, sent.getIntValue("platform") == 1));
            case "get_sign":
                order = store.first("order", "order_id", sent.get("content"));
                if (order == null || order.getIntValue("pay_status") != 0) {
                    return LocalServer.error(17003);
                }
                String content = "out_trade_no=" + order.get("order_id") + "&subject=" + order.get("order_name")
                        + "&total_fee=" + order.get("money") + "&platform=" + sent.get("platform");
                // In this stub the sign is only the hex of Java's String.hashCode over the order
                // string. Alipay's app payment instead expects the order string to be signed with
                // the merchant's RSA private key, so this sign is not one Alipay can verify.
                return LocalServer.ok(new JSONObject().fluentPut("sign", content + "&sign=" + Integer.toHexString(content.hashCode())));
            case "get_wx_prepay_param":
                if (order == null || order.getIntValue("pay_status") != 0) {
                    return LocalServer.error(17003);
                }
                // WeChat Pay's app payment needs prepay parameters issued by WeChat, such as
                // appid, partnerid, prepayid, noncestr, timestamp, package and sign. This stub
                // answers only the order id, both here and in created's prePayParams, so no real
                // WeChat payment can start from it.
                return LocalServer.ok(new JSONObject().fluentPut("order_id", order.get("order_id")));
            case "get_pay_state":
                return order == null ? LocalServer.error(17002)
                        : LocalServer.ok(new JSONObject().fluentPut("result", order.getIntValue("pay_status") == 1));
            case "get_order_pay_status":
                return order == null ? LocalServer.error(17002) : LocalServer.ok(order.getIntValue("pay_status"));
            case "get_order_v2":
                return order == null ? LocalServer.error(17002) : LocalServer.ok(ship(order));
            case "get_order":
                if (order == null) {
                    return LocalServer.error(17002);
                }
                JSONObject detail = ship(order).clone();
                detail.putAll(order.getJSONArray("goods").getJSONObject(0));
                return LocalServer.ok(detail);
            case "myorder_v2":
                List<JSONObject> orders = new ArrayList<JSONObject>();
                for (JSONObject mine : store.find("order", "user_id", userId)) {
                    orders.add(0, ship(mine));
                }
                return LocalServer.ok(orders);
            case "cancel_order":
                if (order == null || order.getLongValue("user_id") != userId || order.getIntValue("pay_status") != 0) {
                    return LocalServer.error(17003);
                }
                order.put("pay_status", 4);
                spend(userId, -order.getDoubleValue("umoney"), -order.getIntValue("golds"));
                return LocalServer.ok(null);
            case "del_invalid_order":
                if (order == null || order.getLongValue("user_id") != userId
                        || order.getIntValue("pay_status") < 3 && !order.getBooleanValue("discard")) {
                    return LocalServer.error(17003);
                }
                store.table("order").remove(order);
                return LocalServer.ok(null);
            case "confirm_receipt":
                if (order == null || order.getIntValue("express_status") != 1) {
                    return LocalServer.error(17003);
                }
                order.put("express_status", 2);
                return LocalServer.ok(null);
            case "comment":
                if (order == null || order.getLongValue("user_id") != userId
                        || order.getIntValue("express_status") != 2 || order.getLongValue("comment_id") != 0) {
                    return LocalServer.error(17003);
                }
                JSONObject user = store.first("user", "id", userId);
                JSONObject comment = new JSONObject();
                comment.put("id", store.nextId());
                comment.put("user_id", userId);
                comment.put("user_name", user != null ? user.get("name") : null);
                comment.put("order_id", order.get("order_id"));
                comment.put("goods_type", order.getJSONArray("goods").getJSONObject(0).get("product_type"));
                comment.put("rank", sent.get("rank"));
                comment.put("comment", sent.get("comment"));
                comment.put("pics", sent.get("pics"));
                comment.put("time", new Date());
                store.table("comment").add(comment);
                order.put("comment_id", comment.get("id"));
                return LocalServer.ok(new JSONObject().fluentPut("gold", golds(userId)));

            // ------------------------------------------------------------ delivery addresses
            case "submit_address":
                JSONObject address = sent.getJSONObject("address");
                store.table("address").removeAll(store.find("address", "user_id", userId));
                address.put("id", store.nextId());
                address.put("user_id", userId);
                store.table("address").add(address);
                return LocalServer.ok(new JSONObject().fluentPut("id", address.get("id")));
            case "get_address":
                address = store.first("address", "user_id", userId);
                return address == null ? LocalServer.error(16001) : LocalServer.ok(address);

            // ------------------------------------------------------------ free goods (duobao)
            case "get_ongoing_duobaos":
                JSONObject ongoing = new JSONObject();
                List<JSONObject> items = new ArrayList<JSONObject>();
                for (JSONObject round : rounds()) {
                    if (round.getIntValue("status") == 0) {
                        items.add(lottery(round, userId));
                    }
                }
                List<JSONObject> dynamics = new ArrayList<JSONObject>();
                for (JSONObject join : store.table("join")) {
                    JSONObject event = new JSONObject();
                    event.put("name", join.get("user_name"));
                    event.put("event", join.get("goods_name"));
                    event.put("time", join.get("time"));
                    dynamics.add(0, event);
                }
                ongoing.put("duobao", items);
                ongoing.put("dynamics", dynamics);
                ongoing.put("umoney", umoney(userId));
                ongoing.put("rule", "Each free-goods round is drawn once its tickets are all taken.");
                return LocalServer.ok(ongoing);
            case "get_latest_duobao":
                JSONObject latest = null;
                for (JSONObject round : rounds()) {
                    if (round.getLongValue("goods_id") == sent.getLongValue("goods_id")) {
                        latest = round;
                    }
                }
                return latest == null ? LocalServer.error(21006) : LocalServer.ok(lottery(latest, userId));
            case "get_duobao_detail":
                JSONObject round = round(sent.getString("number"));
                return round == null ? LocalServer.error(21006) : LocalServer.ok(lottery(round, userId));
            case "get_participants":
                return LocalServer.ok(store.find("join", "number", sent.getString("number")));
            case "get_past_win":
                List<JSONObject> wins = new ArrayList<JSONObject>();
                for (JSONObject drawn : rounds()) {
                    if (drawn.getLongValue("goods_id") == sent.getLongValue("goods_id") && drawn.getIntValue("status") == 1) {
                        wins.add(0, new JSONObject().fluentPut("number", drawn.get("number")).fluentPut("lucky_no", drawn.get("lucky_no"))
                                .fluentPut("win_time", drawn.get("win_time")).fluentPut("winner", drawn.get("winner")));
                    }
                }
                return LocalServer.ok(wins);
            case "get_duobao_result":
                List<JSONObject> results = new ArrayList<JSONObject>();
                for (Object number : sent.getJSONArray("duobao_nos")) {
                    round = round(String.valueOf(number));
                    if (round != null && round.getIntValue("status") == 1) {
                        results.add(new JSONObject().fluentPut("user_id", round.getJSONObject("winner").get("user_id")));
                    }
                }
                return LocalServer.ok(results);
            case "get_duobao_goods_id":
                List<Long> ids = new ArrayList<Long>();
                for (JSONObject goods : goods(sent.getLongValue("product_type"))) {
                    if (!ids.contains(goods.getLong("id")) && !store.find("round", "goods_id", goods.get("id")).isEmpty()) {
                        ids.add(goods.getLong("id"));
                    }
                }
                return LocalServer.ok(ids);
            case "duobaoV2":
                return join(userId, round(sent.getString("number")), sent.getDoubleValue("umoney"));
            case "my_duobao_records":
                List<JSONObject> records = new ArrayList<JSONObject>();
                for (JSONObject joined : rounds()) {
                    List<JSONObject> mine = new ArrayList<JSONObject>();
                    double money = 0;
                    for (JSONObject join : store.find("join", "number", joined.get("number"))) {
                        if (join.getLongValue("user_id") == userId) {
                            mine.add(join);
                            money += join.getDoubleValue("money");
                        }
                    }
                    if (!mine.isEmpty()) {
                        JSONObject goods = goods(joined.getLongValue("goods_id"), 0);
                        JSONObject record = new JSONObject();
                        record.put("number", joined.get("number"));
                        record.put("goods_id", joined.get("goods_id"));
                        record.put("goods_name", goods.get("name"));
                        record.put("goods_pic", goods.get("pic"));
                        record.put("total", joined.get("price"));
                        record.put("count", money);
                        record.put("money", money);
                        record.put("man_time", mine.size());
                        record.put("winner", joined.get("winner"));
                        record.put("win", joined.getJSONObject("winner") != null && joined.getJSONObject("winner").getLongValue("user_id") == userId);
                        record.put("accepted", joined.getBooleanValue("accepted"));
                        records.add(0, record);
                    }
                }
                return LocalServer.ok(records);
            case "gen_duobao_order":
                round = round(sent.getString("number"));
                if (round == null || round.getJSONObject("winner") == null || round.getJSONObject("winner").getLongValue("user_id") != userId
                        || round.getBooleanValue("accepted")) {
                    return LocalServer.error(21006);
                }
                address = store.first("address", "user_id", userId);
                if (address == null) {
                    return LocalServer.error(16001);
                }
                JSONArray prize = new JSONArray();
                prize.add(new JSONObject().fluentPut("id", round.get("goods_id")).fluentPut("num", 1));
                order = order(userId, prize, new JSONObject().fluentPut("addr_id", address.get("id")), false);
                if (order.containsKey("errcode")) {
                    return order;
                }
                // the round pays for the prize
                order.put("money", 0);
                order.put("pay_status", 1);
                order.put("duobao_no", round.get("number"));
                round.put("accepted", true);
                return LocalServer.ok(summary(order));
            case "my_duobao_tickets":
                return LocalServer.ok(tickets(userId));
            case "get_before_login_tickets":
                return LocalServer.ok(null);
            case "duobao_tickets_tasks_v2":
                JSONObject home = new JSONObject();
                List<JSONObject> tasks = new ArrayList<JSONObject>();
                for (Object item : Store.data("duobao_tasks")) {
                    JSONObject task = ((JSONObject) item).clone();
                    JSONObject state = ticketTask(userId, task.getLongValue("id"));
                    task.put("status", state.getIntValue("status"));
                    task.getJSONObject("subTask").put("status", state.getIntValue("status"));
                    task.put("got_money", state.getIntValue("status") == 2 ? task.get("price") : 0);
                    tasks.add(task);
                }
                home.put("tasks", tasks);
                home.put("banners", new JSONArray());
                home.put("umoney", umoney(userId));
                return LocalServer.ok(home);
            case "update_ticket_task_status_v2":
            case "upload_duobao_pics":
                if (userId == 0) {
                    return LocalServer.error(10704);
                }
                JSONObject task = null;
                for (Object item : Store.data("duobao_tasks")) {
                    if (((JSONObject) item).getLongValue("id") == sent.getLongValue("task_id")) {
                        task = (JSONObject) item;
                    }
                }
                JSONObject state = ticketTask(userId, sent.getLongValue("task_id"));
                if (task == null || state.getIntValue("status") == 2) {
                    return LocalServer.error(21008);
                }
                state.put("status", name.equals("upload_duobao_pics") ? 6 : sent.getIntValue("status"));
                state.put("pics", sent.get("pics"));
                if (state.getIntValue("status") == 2) {
                    // a finished task earns its price in tickets of 1 each, good for 30 days
                    for (int i = 0; i < task.getIntValue("price"); i++) {
                        JSONObject ticket = new JSONObject();
                        ticket.put("id", store.nextId());
                        ticket.put("user_id", userId);
                        ticket.put("task_id", task.get("id"));
                        ticket.put("price", 1);
                        ticket.put("deadline", System.currentTimeMillis() + 30 * DAY);
                        store.table("ticket").add(ticket);
                    }
                }
                return LocalServer.ok(null);
            default:
                return null;
        }
    }

    /** The goods of a product type (0: all), with what is left of them once orders are taken. */
    private List<JSONObject> goods(long productType) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object item : Store.data("mall_goods")) {
            JSONObject goods = (JSONObject) item;
            if (productType == 0 || goods.getLongValue("product_type") == productType) {
                int sold = 0;
                for (JSONObject order : store.table("order")) {
                    if (order.getIntValue("pay_status") < 3) {
                        for (Object line : order.getJSONArray("goods")) {
                            if (((JSONObject) line).getLongValue("goods_id") == goods.getLongValue("id")) {
                                sold += ((JSONObject) line).getIntValue("num_of_goods");
                            }
                        }
                    }
                }
                goods.put("remains", Math.max(0, goods.getIntValue("remains") - sold));
                goods.put("real_remains", goods.get("remains"));
                found.add(goods);
            }
        }
        return found;
    }

    private JSONObject goods(long id, long productType) {
        for (JSONObject goods : goods(productType)) {
            if (goods.getLongValue("id") == id) {
                return goods;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.min(rows.size(), Math.max(0, page - 1) * 10);
        return rows.subList(from, Math.min(rows.size(), from + 10));
    }

    private int golds(long userId) {
        JSONObject user = store.first("user", "id", userId);
        return user == null ? 0 : user.getIntValue("gold");
    }

    /** The user's tickets, oldest first; the first ones, as far as the user has spent, are used. */
    private List<JSONObject> tickets(long userId) {
        List<JSONObject> tickets = store.find("ticket", "user_id", userId);
        double spent = spent(userId).getDoubleValue("umoney");
        double sum = 0;
        for (JSONObject ticket : tickets) {
            sum += ticket.getDoubleValue("price");
            ticket.put("used", sum <= spent + 1e-9);
            ticket.put("overdue", ticket.getLongValue("deadline") < System.currentTimeMillis());
            ticket.put("goods_id", 0);
        }
        return tickets;
    }

    private JSONObject spent(long userId) {
        JSONObject spent = store.first("spent", "user_id", userId);
        if (spent == null) {
            spent = new JSONObject().fluentPut("user_id", userId).fluentPut("umoney", 0d);
            store.table("spent").add(spent);
        }
        return spent;
    }

    /** Umoney: the worth of the user's tickets less what the user has spent of it. */
    private double umoney(long userId) {
        double umoney = -spent(userId).getDoubleValue("umoney");
        for (JSONObject ticket : store.find("ticket", "user_id", userId)) {
            umoney += ticket.getDoubleValue("price");
        }
        return Math.max(0, round(umoney));
    }

    /** What the goods cost: their prices and the highest postage, less the umoney and golds used (100 golds a yuan). */
    private JSONObject cost(JSONArray lines, double umoney, int golds, long userId) {
        if (lines == null || lines.isEmpty()) {
            return null;
        }
        double total = 0;
        double postage = 0;
        List<JSONObject> costed = new ArrayList<JSONObject>();
        for (Object item : lines) {
            JSONObject line = (JSONObject) item;
            JSONObject goods = goods(line.getLongValue("id"), 0);
            if (goods == null || goods.getIntValue("remains") < line.getIntValue("num")) {
                return null;
            }
            total += goods.getDoubleValue("price") * line.getIntValue("num");
            postage = Math.max(postage, goods.getDoubleValue("postage"));
            costed.add(new JSONObject().fluentPut("goods", goods).fluentPut("num", line.getIntValue("num")));
        }
        JSONObject cost = new JSONObject();
        cost.put("origin_total", round(total));
        cost.put("origin_postage", postage);
        cost.put("postage", postage);
        // a member's goods cost their level's discount (a paid VIP order makes the member)
        JSONObject vip = null;
        for (JSONObject paid : store.find("order", "user_id", userId)) {
            if (paid.containsKey("vip_level") && paid.getIntValue("pay_status") == 1
                    && (vip == null || paid.getIntValue("vip_level") > vip.getIntValue("level"))) {
                vip = vipLevel(paid.getIntValue("vip_level"));
            }
        }
        double vipDiscount = vip == null ? 0 : round(total * (1 - vip.getDoubleValue("discount")));
        double usedUmoney = round(Math.min(Math.min(umoney, umoney(userId)), total + postage - vipDiscount));
        double goldDeduction = round(Math.min(Math.min(golds, golds(userId)) / 100.0, total + postage - vipDiscount - usedUmoney));
        cost.put("vipLevel", vip);
        cost.put("vip_discount", vipDiscount);
        cost.put("used_umoney", usedUmoney);
        cost.put("gold_deduction", goldDeduction);
        cost.put("accrued", round(total + postage - vipDiscount - usedUmoney - goldDeduction));
        cost.put("lines", costed);
        return cost;
    }

    private static JSONObject vipLevel(int level) {
        for (Object item : Store.data("vip_levels")) {
            if (((JSONObject) item).getIntValue("level") == level) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** A new order (or the error answer), unpaid unless nothing is left to pay; its address must be the user's. */
    private JSONObject order(long userId, JSONArray lines, JSONObject sent, boolean seckill) {
        if (userId == 0) {
            return LocalServer.error(10704);
        }
        JSONObject address = store.first("address", "id", sent.get("addr_id"));
        if (address == null || address.getLongValue("user_id") != userId) {
            return LocalServer.error(16001);
        }
        JSONObject cost = cost(lines, sent.getDoubleValue("umoney"), sent.getIntValue("golds"), userId);
        if (cost == null) {
            return LocalServer.error(17000);
        }
        JSONObject order = new JSONObject();
        order.put("order_id", store.nextId());
        order.put("user_id", userId);
        List<JSONObject> goods = new ArrayList<JSONObject>();
        for (Object item : cost.getJSONArray("lines")) {
            JSONObject line = (JSONObject) item;
            JSONObject info = line.getJSONObject("goods");
            JSONObject summary = new JSONObject();
            summary.put("goods_id", info.get("id"));
            summary.put("goods_name", info.get("name"));
            summary.put("goods_pic", info.get("pic"));
            summary.put("goods_tag", info.get("tag"));
            summary.put("product_type", info.get("product_type"));
            summary.put("num_of_goods", line.get("num"));
            summary.put("origin_price", info.get("price"));
            summary.put("price", info.get("price"));
            summary.put("postage", info.get("postage"));
            goods.add(summary);
        }
        order.put("order_name", goods.get(0).getString("goods_name") + (goods.size() > 1 ? " +" + (goods.size() - 1) : ""));
        order.put("goods", goods);
        order.put("express", address.clone());
        order.put("money", cost.get("accrued"));
        order.put("umoney", cost.get("used_umoney"));
        order.put("golds", (int) Math.round(cost.getDoubleValue("gold_deduction") * 100));
        order.put("postage", cost.get("postage"));
        order.put("origin_total", cost.get("origin_total"));
        order.put("pay_status", cost.getDoubleValue("accrued") == 0 ? 1 : 0);
        order.put("pay_type", sent.getIntValue("platform"));
        order.put("express_status", 0);
        order.put("comment_id", 0);
        order.put("remarks", sent.get("remarks"));
        order.put("seckill_id", seckill ? goods.get(0).get("goods_id") : 0);
        order.put("time", new Date());
        spend(userId, order.getDoubleValue("umoney"), order.getIntValue("golds"));
        store.table("order").add(order);
        return order;
    }

    /** Takes umoney and golds from the user; a cancelled order gives them back (negative). */
    private void spend(long userId, double umoney, int golds) {
        spent(userId).put("umoney", spent(userId).getDoubleValue("umoney") + umoney);
        JSONObject user = store.first("user", "id", userId);
        if (user != null) {
            user.put("gold", user.getIntValue("gold") - golds);
        }
    }

    /** A new order as the client reads it (its order info). */
    private static JSONObject summary(JSONObject order) {
        return new JSONObject().fluentPut("order_id", order.get("order_id"))
                .fluentPut("order_name", order.get("order_name")).fluentPut("money", order.get("money"));
    }

    /** A new order with, for WeChat pay, its prepay parameters. */
    private static JSONObject created(JSONObject order, boolean wx) {
        JSONObject created = new JSONObject().fluentPut("genOrderInfo", summary(order));
        if (wx) {
            created.put("prePayParams", new JSONObject().fluentPut("order_id", order.get("order_id")));
        }
        return created;
    }

    /** The stand-in's warehouse: a paid order that has not been sent is sent when it is next asked for. */
    private JSONObject ship(JSONObject order) {
        if (order.getIntValue("pay_status") == 1 && order.getIntValue("express_status") == 0 && !order.containsKey("vip_level")) {
            order.put("express_status", 1);
            order.put("express_no", "SF" + order.get("order_id"));
        }
        return order;
    }

    /** The rounds: those of the data file first, then the ones that followed a draw. */
    private List<JSONObject> rounds() {
        List<JSONObject> rounds = store.table("round");
        if (rounds.isEmpty()) {
            for (Object item : Store.data("duobao")) {
                JSONObject round = (JSONObject) item;
                round.put("status", 0);
                round.put("raised_money", 0d);
                round.put("start_time", new Date());
                rounds.add(round);
            }
        }
        return rounds;
    }

    private JSONObject round(String number) {
        for (JSONObject round : rounds()) {
            if (round.getString("number").equals(number)) {
                return round;
            }
        }
        return null;
    }

    /** A round as the client reads it (DuobaoLottery): the goods, who joined, and the user's numbers. */
    private JSONObject lottery(JSONObject round, long userId) {
        JSONObject lottery = round.clone();
        JSONObject goods = goods(round.getLongValue("goods_id"), 0);
        List<JSONObject> joins = store.find("join", "number", round.get("number"));
        List<String> mine = new ArrayList<String>();
        for (JSONObject join : joins) {
            if (join.getLongValue("user_id") == userId) {
                mine.add(join.getString("lucky_no"));
            }
        }
        lottery.put("goods", goods);
        lottery.put("goods_pic", goods.get("pic"));
        lottery.put("name", goods.get("name"));
        lottery.put("participants", joins);
        lottery.put("my_nos", mine);
        lottery.put("man_time", joins.size());
        for (JSONObject before : rounds()) {
            if (before != round && before.getLongValue("goods_id") == round.getLongValue("goods_id") && before.getIntValue("status") == 1) {
                lottery.put("lastWinner", before.get("winner"));
                lottery.put("lastParticipantCounts", store.find("join", "number", before.get("number")).size());
            }
        }
        return lottery;
    }

    /** Joins a round with some of the user's umoney: a lucky number; the round is drawn once it is full. */
    private Object join(long userId, JSONObject round, double money) {
        if (userId == 0) {
            return LocalServer.error(10704);
        }
        if (round == null || round.getIntValue("status") != 0) {
            return LocalServer.error(21006);
        }
        money = round(Math.min(money, round.getDoubleValue("price") - round.getDoubleValue("raised_money")));
        if (money <= 0 || money > umoney(userId)) {
            return LocalServer.error(21005);
        }
        spend(userId, money, 0);
        JSONObject user = store.first("user", "id", userId);
        JSONObject join = new JSONObject();
        join.put("number", round.get("number"));
        join.put("user_id", userId);
        join.put("user_name", user != null ? user.get("name") : "user " + userId);
        join.put("goods_name", goods(round.getLongValue("goods_id"), 0).get("name"));
        join.put("lucky_no", String.valueOf(10000001 + store.table("join").size()));
        join.put("money", money);
        join.put("man_time", 1);
        join.put("time", new Date());
        store.table("join").add(join);
        round.put("raised_money", round(round.getDoubleValue("raised_money") + money));
        if (round.getDoubleValue("raised_money") >= round.getDoubleValue("price")) {
            draw(round);
        }
        return LocalServer.ok(new JSONObject().fluentPut("lucky_no", join.get("lucky_no")));
    }

    /** Draws a full round, each number's chance as its money, and opens the goods' next round. */
    private void draw(JSONObject round) {
        List<JSONObject> joins = store.find("join", "number", round.get("number"));
        double pick = random.nextDouble() * round.getDoubleValue("raised_money");
        JSONObject winner = joins.get(joins.size() - 1);
        for (JSONObject join : joins) {
            pick -= join.getDoubleValue("money");
            if (pick < 0) {
                winner = join;
                break;
            }
        }
        winner.put("win", true);
        round.put("status", 1);
        round.put("lucky_no", winner.get("lucky_no"));
        round.put("win_time", new Date());
        round.put("winner", winner);
        JSONObject next = new JSONObject();
        next.putAll(round);
        for (String drawn : new String[]{"lucky_no", "win_time", "winner", "accepted"}) {
            next.remove(drawn);
        }
        next.put("number", String.valueOf(store.nextId()));
        next.put("status", 0);
        next.put("raised_money", 0d);
        next.put("start_time", new Date());
        rounds().add(next);
    }

    private JSONObject ticketTask(long userId, long taskId) {
        for (JSONObject state : store.find("ticket_task", "user_id", userId)) {
            if (state.getLongValue("task_id") == taskId) {
                return state;
            }
        }
        JSONObject state = new JSONObject().fluentPut("user_id", userId).fluentPut("task_id", taskId).fluentPut("status", 0);
        store.table("ticket_task").add(state);
        return state;
    }
}
