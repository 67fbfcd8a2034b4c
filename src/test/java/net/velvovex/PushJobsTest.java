/*
 * Drives a healthy-point order through a pass-through push and checks what the app broadcasts
 * back. A customer fetches an order, a merchant submits it, and the customer logs in again. The
 * test then sends a cmd 1901 message to the app's package and polls Robolectric's recorded
 * broadcasts until the app has re-broadcast the result for that tran_sn. The helper call blocks
 * each request by idling until its callback fires.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.velvovex.api.BaseApiProcessor;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A pass-through push (XG) with cmd 1901 reports a healthy-point order's result. */
public class PushJobsTest extends AppTestCase {

	/**
	 * Action of the app's result broadcast; received only looks at intents with this action.
	 */
	private static final String RECEIVED = "net.velvovex.push.msg.received";

	// State 0: the app asks the points (1301) and the order's result (1305) and broadcasts that
	// result; any other state is broadcast at once with the push's own message.
	@Test
	public void orderPushIsBroadcastWithTheServersResult() throws Exception {
		login("13800000001", "123456");
		JSONObject order = call(new HealthyPointProcessor()
				.setRequestType(HealthyPointProcessor.RequestType.GET_ORDER_INFO).setGoodsId(2));
		final String tranSn = order.getString("tran_sn");
		// the merchant scans the customer's code
		login("laowang", "654321");
		call(new HealthyPointProcessor().setRequestType(HealthyPointProcessor.RequestType.SUBMIT_ORDER)
				.setTranInfo(order.getString("tran_info")));
		login("13800000001", "123456");
		// The points start at 0, so the wait below can tell when they have been refreshed to 20.
		assertEquals(0, AppManager.getApp().getUserInfo().getPoints());

		push("{\"cmd\":1901,\"state\":0,\"tran_sn\":\"" + tranSn + "\"}");
		// The broadcast and the points refresh come from separate requests, so both must be
		// checked before asserting.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return received(tranSn) != null && AppManager.getApp().getUserInfo().getPoints() == 20;
			}
		}));
		Intent result = received(tranSn);
		assertEquals(0, result.getIntExtra("state", -1));
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), result.getPackage());
		JSONObject finish = new JSONObject(result.getStringExtra("finish_order"));
		assertEquals("羽毛球场两小时", finish.getString("tit"));
		assertEquals(100, finish.getInt("points"));

		// A non-zero state needs no server request, so the push's reason is copied into
		// finish_order.
		push("{\"cmd\":1901,\"state\":2,\"tran_sn\":\"T2\",\"reason\":\"积分不足\"}");
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return received("T2") != null;
			}
		}));
		Intent failed = received("T2");
		assertEquals(2, failed.getIntExtra("state", -1));
		assertEquals("积分不足", new JSONObject(failed.getStringExtra("finish_order")).getString("reason"));
	}

	/** XG hands a pass-through message to the app's receiver (the manifest's). */
	private static void push(String msg) {
		Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
		push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		push.putExtra("type", "text");
		push.putExtra("msg_id", 1L);
		push.putExtra("title", "健康积分");
		push.putExtra("content", "兑换结果");
		// The command JSON is quoted as a string under "msg", so custom_content holds JSON nested
		// inside JSON.
		push.putExtra("custom_content", "{\"msg\":" + JSONObject.quote(msg) + "}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
	}

	/** The last push.msg.received broadcast for the order, or null. */
	private static Intent received(String tranSn) {
		Intent found = null;
		// Every broadcast is scanned in order and each match overwrites the one before, so a later
		// broadcast for the same tran_sn wins.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (RECEIVED.equals(sent.getAction()) && tranSn.equals(sent.getStringExtra("tran_sn"))) {
				found = sent;
			}
		}
		return found;
	}

	/** Sends the request and waits for its success. */
	private static JSONObject call(BaseApiProcessor processor) {
		final Answer answer = new Answer();
		processor.setListener(answer).execute();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return answer.json != null || answer.error != null;
			}
		}));
		// The error text is the failure message, so a failed request reports its code and message.
		assertNotNull(answer.error, answer.json);
		return answer.json;
	}

	/**
	 * The callbacks write these fields and the idle check reads them. Whichever one becomes
	 * non-null ends the wait.
	 */
	private static final class Answer implements JsonCallback {
		JSONObject json;
		String error;

		public void onSuccess(JSONObject json) {
			this.json = json;
		}

		public void onError(int code, String message) {
			this.error = code + " " + message;
		}
	}
}
