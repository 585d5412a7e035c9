// Stand-in for the Umeng push SDK's UMessage: a push message read from its JSON
// ({"body":{"title","text","ticker","custom","builder_id","url","activity"}}, or those keys at the top).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String ticker;
    /**
     * Never null: "" when the message carries no custom payload.
     */
    public String custom;
    public int builder_id;
    /**
     * What a click opens: a web address, or an activity class name.
     */
    public String url;
    public String activity;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.has("body") ? json.getJSONObject("body") : json;
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker", title);
        custom = body.optString("custom");
        builder_id = body.optInt("builder_id");
        url = body.optString("url");
        activity = body.optString("activity");
    }
}
