package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.util.List;

import net.velvovex.api.QaProcessor;
import net.velvovex.ui.qa.AskAndAnswerAty;
import net.velvovex.ui.user.GoLoginAty;
import net.velvovex.ui.user.LoginAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Ask a question with photos, behind the login gate GoLoginAty. */
public class AskJobsTest extends AppTestCase {

	/** The gate to the ask page, as the Q&A pages start it. */
	private static Intent askGate() {
		Bundle target = new Bundle();
		target.putSerializable("request", QaProcessor.RequestType.ASK_QUESTION);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoLoginAty.class);
		intent.putExtra("aty_title", "我要提问");
		intent.putExtra("class_name", AskAndAnswerAty.class.getName());
		intent.putExtra("target_data", target);
		return intent;
	}

	// Logged out, the gate stays and its button opens the login; back from a login it forwards
	// the target data to the ask page and closes.
	@Test
	public void gateWaitsForLoginThenOpensTarget() {
		ActivityController<GoLoginAty> controller = Robolectric.buildActivity(GoLoginAty.class, askGate()).setup();
		GoLoginAty gate = controller.get();
		assertFalse(gate.isFinishing());
		assertTrue(Host.texts(gate.getWindow().getDecorView()).contains("我要提问"));

		gate.findViewById(R.id.btn_login).performClick();
		Intent toLogin = started(LoginAty.class);
		loginOn(Host.launch(LoginAty.class, toLogin), "13800000001", "123456");

		controller.pause().resume();
		Intent ask = started(AskAndAnswerAty.class);
		assertEquals(QaProcessor.RequestType.ASK_QUESTION,
				ask.getBundleExtra("target_data").getSerializable("request"));
		assertTrue(gate.isFinishing());
	}

	// A logged-in customer passes the gate, picks a photo from the gallery (uploaded), writes and
	// asks: the server keeps the question with the photo's url, and the page closes.
	@Test
	public void askQuestionWithPhoto() {
		loginOnScreen("13800000001", "123456");
		Host.launch(GoLoginAty.class, askGate());
		final AskAndAnswerAty ask = Host.launch(AskAndAnswerAty.class, started(AskAndAnswerAty.class));
		assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("我要提问"));

		final GridView grid = (GridView) ask.findViewById(R.id.gv_img);
		grid.performItemClick(null, 0, 0);
		ListView menu = (ListView) latestPopup().getContentView().findViewById(R.id.lv_operate);
		menu.performItemClick(null, 1, 1);
		answerGallery(ask);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return grid.getAdapter().getCount() == 2;
			}
		}));

		String text = "理赔需要准备哪些材料？";
		((EditText) ask.findViewById(R.id.et_write)).setText(text);
		ask.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return ask.isFinishing();
			}
		}));

		List<JsonObject> questions = StubServer.questions();
		assertEquals(1, questions.size());
		JsonObject question = questions.get(0);
		assertEquals(text, question.get("QC").getAsString());
		assertEquals(10001, question.get("user_id").getAsLong());
		assertEquals(1, question.getAsJsonArray("pic_url").size());
		String url = question.getAsJsonArray("pic_url").get(0).getAsString();
		assertEquals(url, grid.getAdapter().getItem(0));
		assertNotNull(StubServer.uploadedBytes(url));
	}

	/** The gallery the page opened for a result answers with a picture. */
	private static void answerGallery(Activity activity) {
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF3366CC);
		answerPicker(activity, picture);
	}
}
