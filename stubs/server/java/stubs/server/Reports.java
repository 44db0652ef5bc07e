/*
 * Stand-in for the city-management report service under bt_app_api/cityManager/ (UrbanService),
 * written from the urban beans and screens: code 800200 is success (UrbanService.SUCCESS), any
 * other code comes with a reason to show. Reports are kept with proState 1 未受理, 2 已回退,
 * 3 不予受理, 4 已完成, 5 处理中; each one submitted sends its reporter a notice.
 */
package stubs.server;

import static stubs.server.CityServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class Reports {
    static final int OK = 800200;
    final CityServer server;
    final JsonObject data;
    final List<JsonObject> reports, notices, devices = new ArrayList<>();

    Reports(CityServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        reports = CityServer.list(data.get("reports"));
        notices = CityServer.list(data.get("notices"));
    }

    static JsonObject fail(int code, String reason) {
        return o("code", code, "reason", reason);
    }

    static JsonObject ok(Object result) {
        return o("code", OK, "reason", "成功", "result", result);
    }

    Object handle(String name, CityServer.Req q) throws IOException {
        switch (name) {
            case "proTypeList": return ok(data.get("types"));
            case "getTownList": return ok(data.get("towns"));
            case "uploadFile": {
                CityServer.Part f = q.files.get("file");
                if (f == null || f.data.length == 0) return fail(800400, "没有收到文件");
                JsonArray result = new JsonArray();
                result.add(o("path", server.keep(f)));
                return ok(result);
            }
            case "submit": return submit(q);
            case "reportList": return reportList(q);
            case "acceptList": return noticeList(q);
            case "details": return details(q);
            case "acqModel": {
                devices.add(o("imei", q.s("imei"), "model", q.s("model"), "time", CityServer.now()));
                return o("code", OK, "reason", "成功");
            }
            default: return null;
        }
    }

    static JsonObject find(JsonObject data, String list, String key, String value) {
        for (JsonObject o : CityServer.list(data.get(list))) if (o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    JsonObject report(String proId) {
        for (JsonObject r : reports) if (r.get("proId").getAsString().equals(proId)) return r;
        return null;
    }

    JsonObject submit(CityServer.Req q) {
        String phone = q.s("mobilePhone");
        if (phone.isEmpty()) return fail(800401, "请先登录");
        if (find(data, "types", "id", q.s("proTypeId")) == null) return fail(800402, "请选择案件类型");
        if (find(data, "towns", "id", q.s("townId")) == null) return fail(800403, "请选择所属镇区");
        if (q.s("proContent").trim().isEmpty()) return fail(800404, "请输入投诉内容");
        String id = String.valueOf(reports.size() + 1), now = CityServer.now();
        reports.add(o("proId", id, "mobilePhone", phone, "userName", q.s("userName"), "townId", q.i("townId", 0),
                "proTypeId", q.i("proTypeId", 0), "proContent", q.s("proContent"), "proAddress", q.s("proAddress"),
                "proLng", q.d("proLng", 0), "proLat", q.d("proLat", 0), "imges", q.s("photoUrl"), "videos", q.s("videoUrl"),
                "voices", q.s("voiceUrl"), "proState", 1, "createDate", now));
        notices.add(o("id", String.valueOf(notices.size() + 1), "mobilePhone", phone, "problemId", id, "title", "爆料提交成功",
                "senderName", "城市管理指挥中心", "sendTime", now, "read", false, "flag", 1,
                "content", "您反映的问题已收到，我们会尽快受理。"));
        JsonArray result = new JsonArray();
        result.add(o("proId", id));
        return ok(result);
    }

    /** reportState "0" 上报中 (1 or 5), "1" 已回退 (2), "2" 不予受理 (3), "3" all. */
    static boolean inState(int proState, String wanted) {
        switch (wanted) {
            case "0": return proState == 1 || proState == 5;
            case "1": return proState == 2;
            case "2": return proState == 3;
            default: return true;
        }
    }

    JsonObject reportList(CityServer.Req q) {
        List<JsonObject> found = new ArrayList<>();
        String text = q.s("searchContent").trim();
        for (JsonObject r : reports) {
            if (q.p.containsKey("mobilePhone") && !r.get("mobilePhone").getAsString().equals(q.s("mobilePhone"))) continue;
            if (!inState(r.get("proState").getAsInt(), q.s("reportState"))) continue;
            if (!r.get("proContent").getAsString().contains(text) && !r.get("proAddress").getAsString().contains(text)) continue;
            JsonObject type = find(data, "types", "id", r.get("proTypeId").getAsString());
            found.add(0, o("proId", r.get("proId"), "createDate", r.get("createDate"), "imges", r.get("imges"),
                    "videos", r.get("videos"), "voices", r.get("voices"), "proAddress", r.get("proAddress"),
                    "proContent", r.get("proContent"), "proLat", r.get("proLat"), "proLng", r.get("proLng"),
                    "proState", r.get("proState"), "proTypeContent", type == null ? "" : type.get("name").getAsString()));
        }
        return ok(CityServer.array(CityServer.slice(found, q.i("pageIndex", 1), Math.max(1, q.i("pageMax", 10)))));
    }

    /** readState "0" unread, "1" read, "2" both. */
    JsonObject noticeList(CityServer.Req q) {
        String phone = q.s("mobilePhone"), read = q.s("readState"), text = q.s("searchContent").trim();
        if (phone.isEmpty()) return fail(800401, "请先登录");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : notices) {
            boolean isRead = n.get("read").getAsBoolean();
            if (!n.get("mobilePhone").getAsString().equals(phone) || read.equals("0") && isRead || read.equals("1") && !isRead
                    || !n.get("title").getAsString().contains(text) && !n.get("content").getAsString().contains(text)) continue;
            found.add(0, o("id", n.get("id"), "problemId", n.get("problemId"), "title", n.get("title"),
                    "senderName", n.get("senderName"), "sendTime", n.get("sendTime")));
        }
        return ok(CityServer.array(CityServer.slice(found, q.i("pageIndex", 1), Math.max(1, q.i("pageMax", 10)))));
    }

    /** A notice of this user with its report; reading it marks it read. flag 0 is a reply, 1 a notice. */
    JsonObject details(CityServer.Req q) {
        for (JsonObject n : notices) {
            if (!n.get("id").getAsString().equals(q.s("noticeId")) || !n.get("mobilePhone").getAsString().equals(q.s("mobilePhone"))) continue;
            n.addProperty("read", true);
            JsonObject r = report(n.get("problemId").getAsString());
            boolean reply = n.get("flag").getAsInt() == 0;
            JsonArray result = new JsonArray();
            result.add(o("dealSituation", r == null ? 0 : r.get("proState").getAsInt(), "flag", n.get("flag").getAsInt(),
                    reply ? "replyContent" : "noticeContent", n.get("content"), reply ? "replyTime" : "noticeTime", n.get("sendTime"),
                    "proAddress", r == null ? "" : r.get("proAddress"), "proContent", r == null ? "" : r.get("proContent"),
                    "submitTime", r == null ? "" : r.get("createDate")));
            return ok(result);
        }
        return fail(800405, "没有找到这条通知");
    }
}
