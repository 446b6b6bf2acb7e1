/*
 * Checks how JudgeTimingResponse.parseJson fills its fields from a SafeJSONObject. The trace id,
 * context, duration and instruction list are read only when ret is 0. A malformed instruction ends
 * the parse partway through. parse builds a response and feeds it one JSON string.
 */
package com.tencent.ysdk.shell.module.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.ysdk.shell.libware.util.SafeJSONObject;
import com.tencent.ysdk.shell.module.antiaddiction.impl.http.response.JudgeTimingResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JudgeTimingResponseTest {

    private static JudgeTimingResponse parse(String json) throws Exception {
        JudgeTimingResponse response = new JudgeTimingResponse();
        response.parseJson(new SafeJSONObject(json));
        return response;
    }

    @Test
    public void anAnswerGivesItsInstructionsAndDuration() throws Exception {
        // Two instructions: the first has a type, title and message, the second only a type, which
        // is still enough to be listed.
        JudgeTimingResponse response = parse("{\"ret\":0,\"traceId\":\"t1\",\"context\":\"c1\",\"duration\":600,"
                + "\"instructions\":[{\"type\":1,\"title\":\"Rest\",\"msg\":\"Time to rest\"},{\"type\":2}]}");
        assertEquals("t1", response.getTraceId());
        assertEquals("c1", response.getContext());
        assertEquals(600, response.getDuration());
        assertEquals(2, response.getInstructionList().size());
        assertEquals("Time to rest", response.getInstructionList().get(0).msg);
        assertEquals(2, response.getInstructionList().get(1).type);
    }

    @Test
    public void aFailingRetReadsNothing() throws Exception {
        // A ret of 1 is stored, but traceId stays null and duration stays 0 even though both are
        // present.
        JudgeTimingResponse response = parse("{\"ret\":1,\"traceId\":\"t1\",\"duration\":600}");
        assertEquals(1, response.ret);
        assertNull(response.getTraceId());
        assertEquals(0, response.getDuration());
    }

    @Test
    public void aBrokenInstructionStopsTheParseThere() throws Exception {
        // The second instruction lacks a type. The list keeps only the first, and traceId is set
        // while duration stays 0. So traceId is read before the list, and the parse ends at the
        // bad entry before reaching duration.
        JudgeTimingResponse response = parse("{\"ret\":0,\"traceId\":\"t1\",\"duration\":600,"
                + "\"instructions\":[{\"type\":1},{\"title\":\"no type\"}]}");
        assertEquals("t1", response.getTraceId());
        assertEquals(1, response.getInstructionList().size());
        assertEquals(0, response.getDuration());
    }
}
