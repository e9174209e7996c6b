/*
 * Turns a message-list reply into MsgBeen items on MsgListActivity and tells the activity's
 * handler the outcome. The activity's messageType, set before the request, decides how each
 * record's "image" field becomes a title and content. Items are appended to messages, and this
 * callback clears nothing.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.domain.MsgBeen;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses messages into activity.messages and reports to the activity's handler. what is 0 on success, -1 with
 * the server msg, and 1 with parse or network error text.
 */
class MsgListCallBack extends HttpCallback<Object> {

    private final MsgListActivity activity;

    MsgListCallBack( MsgListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Logger.logErrorTagged("成功", t.toString());
        try {
            JSONObject json = new JSONObject(t.toString());
            // The status must be the string "0"; json.get returns a number for numeric JSON, which
            // never equals the string, so such a reply takes the else branch.
            if ("0".equals(json.get("resultStatus"))) {
                // totalCount takes the server "total", which MsgListLoadMoreTask compares pageNumber
                // against.
                activity.totalCount = json.getInt("total");
                JSONArray array = json.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    activity.totalCount = json.getInt("total");
                    JSONObject object = array.getJSONObject(i);
                    MsgBeen been = new MsgBeen();
                    // The year and its dash are skipped and the text is cut at the last colon.
                    // A senddate with no colon throws StringIndexOutOfBoundsException, which the
                    // JSONException catch does not handle.
                    been.setDate(object.getString("senddate").substring(5,
                            object.getString("senddate").lastIndexOf(":")));
                    been.setMsgName(object.getString("muname"));
                    // For type 2 the image text is split on commas: part 0 is the title, and part
                    // 1 cut before its last colon is the content, so "T,Body:x" gives title "T"
                    // and content "Body". With no comma, or no colon in part 1, an index exception
                    // is thrown.
                    if (activity.messageType == 2) {
                        been.setMsgContent(object.getString("image").split(",")[1]
                                .substring(
                                        0,
                                        object.getString("image").split(",")[1]
                                                .lastIndexOf(":")));
                        been.setMsgTitle(object.getString("image").split(",")[0]);
                    } else if (activity.messageType == 1) {
                        been.setMsgTitle("发送红包");
                        been.setMsgContent(object.getString("image"));
                    } else {
                        been.setMsgTitle("发送活动");
                        been.setMsgContent(object.getString("image"));
                    }
                    been.setType(activity.messageType);
                    activity.messages.add(been);

                }
                // The success message is sent only after every item is added, so the handler sees
                // the whole page.
                Message msg = new Message();
                msg.what = 0;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = -1;
                // Appending "" makes obj a String; a missing msg field makes getString throw, and
                // that is reported as what 1.
                msg.obj = json.getString("msg") + "";
                activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.hasMessages(2);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = e.toString();
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Message msg = new Message();
        // The HTTP layer's strMsg is passed through as the error text.
        msg.obj = strMsg;
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
