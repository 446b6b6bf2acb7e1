/*
 * Parses the server's reply to the anti-addiction timing check and holds the trace id, context,
 * duration and list of instruction models for callers to read through the getters once parseJson
 * has run. The base fields are read first, and the rest is read only when ret is 0. A key missing
 * from the reply leaves its field at null or 0. A JSON error while reading the instructions is
 * only logged, so the list may be partly filled and duration is then never read, since it is
 * parsed last.
 */
package com.tencent.ysdk.shell.module.antiaddiction.impl.http.response;

import com.tencent.ysdk.module.antiaddiction.impl.model.SingleInstructionModel;
import com.tencent.ysdk.shell.framework.request.HttpResponse;
import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.libware.util.SafeJSONObject;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 和服务器交互，询问是否需要维护游戏时延的response
 *
 */
public class JudgeTimingResponse extends HttpResponse
{
    private static final String PARAM_TRACEID = "traceId";
    private static final String PARAM_CONTEXT = "context";
    private static final String PARAM_INSTRUCTIONS = "instructions";
    private static final String PARAM_DURATION = "duration";

    private String mTraceId;
    private String mContext;
    private int mDuration;
    /**
     * Stays null when the reply has no instructions key or an empty array, and is never an empty
     * list, so callers must check for null.
     */
    private List<SingleInstructionModel> mInstructionList;

    @Override
    public void parseJson(SafeJSONObject object)
    {
        // The reply is logged before the return-code check, so failed replies also show up in
        // debug output.
        AntiAddictionApi.getInstance().printLogInDebug("返回数据: " + object.toString());
        // Sets ret from the reply; the check below depends on it running first.
        super.parseBaseJson(object);
        if (ret != 0) {
            // 只处理成功返回的情况
            return;
        }
        try {
            if (object.has(PARAM_TRACEID)) {
                mTraceId = object.optString(PARAM_TRACEID);
            }
            if (object.has(PARAM_CONTEXT)) {
                mContext = object.optString(PARAM_CONTEXT);
            }
            if (object.has(PARAM_INSTRUCTIONS)) {
                // getJSONArray throws JSONException when the value is not an array, and
                // getJSONObject(i) throws when an element is not an object. Either way the catch
                // below is reached, leaving the models built so far in the list.
                JSONArray instructionArray = object.getJSONArray(PARAM_INSTRUCTIONS);
                if (instructionArray.length() > 0) {
                    mInstructionList = new ArrayList<>();
                    for (int i = 0; i < instructionArray.length(); i++) {
                        SingleInstructionModel instructionModel = new SingleInstructionModel(instructionArray.getJSONObject(i));
                        mInstructionList.add(instructionModel);
                    }
                }
            }
            if (object.has(PARAM_DURATION)) {
                // optInt yields 0 when the value cannot be read as a number.
                mDuration = object.optInt(PARAM_DURATION);
            }
        } catch (JSONException e) {
            Logger.e("JudgeTimingResponse parse json error");
        }
    }

    public String getContext()
    {
        return mContext;
    }

    public int getDuration()
    {
        return mDuration;
    }

    public List<SingleInstructionModel> getInstructionList()
    {
        return mInstructionList;
    }

    public String getTraceId()
    {
        return mTraceId;
    }
}
