/*
 * Reads one instruction out of a JSON object into fields that cannot change afterwards.
 */
package com.tencent.ysdk.module.antiaddiction.impl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instruction of the judge-timing answer: its type, which it must have, and its text.
 */
public class SingleInstructionModel {
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_MSG = "msg";

    public final int type;
    public final String title;
    public final String msg;

    public SingleInstructionModel(JSONObject object) throws JSONException {
        // getInt throws JSONException when type is absent or not a number, so the whole
        // constructor fails. title and msg fall back to an empty string when absent.
        type = object.getInt(PARAM_TYPE);
        title = object.optString(PARAM_TITLE);
        msg = object.optString(PARAM_MSG);
    }
}
