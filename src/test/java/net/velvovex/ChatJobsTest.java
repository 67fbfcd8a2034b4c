/*
 * Tests of chat between customer and consultant, run as Robolectric activities on top of login and
 * state helpers inherited from AppTestCase. Messages from the other side come in through
 * fromOtherPhone, which signs the IM engine in as the sender with the app's conversation listeners
 * taken off, then puts them back. The app must sign in again, by launching MainAty or calling
 * ChatManager.connect, before it receives those messages. Results are read back through the IM
 * services (conversation, messages), the shadow notification manager and the application's
 * broadcast log, and rows are found in the chat list by their texts.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.ALoginParam;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;
import com.fendalia.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.consult.ConsultDetailAty;
import net.velvovex.ui.user.MineCustomerAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Chat with a consultant, and received chat messages with their badges and notification. */
public class ChatJobsTest extends AppTestCase {

	/**
	 * Action of the broadcast the app sends when a chat message arrives; tests wait for its count
	 * to rise as the sign that a message reached the app.
	 */
	private static final String RECEIVED = "net.velvovex.receive.chat.message";

	/** The app is in front unless a test sends it to the background. */
	@Before
	public void appInFront() {
		// Tests that need the app in the background call onTop with the launcher package; while
		// the app is in front, incoming messages must not be notified.
		onTop("net.velvovex");
	}

	// A customer opens the chat from the consultant's page (follow 1015, IM login 9001),
	// sends a text; it shows in the list and is stored in the conversation.
	@Test
	public void chatWithAConsultant() {
		login("13800000001", "123456");
		final ConsultDetailAty detail = consultDetail(30002, "刘芳");
		detail.findViewById(R.id.btn_chat).performClick();

		// The chat button starts SingleChatActivity; here the conversation id is the customer's id
		// 10001 and the consultant's id 30002 joined by a colon.
		Intent chat = Host.nextStarted();
		assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("30002", chat.getStringExtra("targetId"));
		assertEquals("10001:30002", chat.getStringExtra("conversationId"));
		// The follow label now reads 取消关注, so opening the chat also followed the consultant.
		assertEquals("取消关注", text(detail.findViewById(R.id.txt_consult_detail_fucos)));
		assertEquals("10001", String.valueOf(AppManager.getApp().getUserInfo().getImId()));

		SingleChatActivity screen = Host.launch(SingleChatActivity.class, chat);
		assertEquals("刘芳", text(screen.findViewById(R.id.tv_actionbar_title)));
		final ListView list = chatList(screen);
		EditText input = (EditText) screen.findViewById(R.id.et_input);
		input.setText("你好，想了解重疾险");
		screen.findViewById(R.id.btn_send).performClick();
		// Sending clears the input at once, before the message has shown in the list.
		assertEquals("", input.getText().toString());
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(list).contains("你好，想了解重疾险");
			}
		}));
		// findViewById on the list returns the first row with that id; with both the failed mark
		// and the spinner gone, the send has finished.
		assertEquals(View.GONE, list.findViewById(R.id.chatting_notsuccess_iv).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.chatting_status_progress).getVisibility());
		// A count of exactly one guards against the message showing twice, once as sent and once
		// as echoed back.
		assertEquals(1, Collections.frequency(Host.texts(list), "你好，想了解重疾险"));

		List<Message> stored = messages(30002);
		// The last element of the stored list is taken as the newest message.
		Message sent = stored.get(stored.size() - 1);
		assertEquals("你好，想了解重疾险", ((MessageContent.TextContent) sent.messageContent()).text());
		assertEquals(10001L, sent.senderId());
		assertEquals(Message.MessageStatus.SENT, sent.status());
	}

	// A customer from a product's page chats with the consultant, now followed (the first
	// tap follows him): the consultant is told which product.
	@Test
	public void chatFromAProductTellsTheConsultant() {
		login("13800000001", "123456");
		ConsultDetailAty detail = consultDetail(30001, "张伟", "平安福重疾险");
		detail.findViewById(R.id.btn_chat).performClick();
		// The first tap follows the consultant and starts the chat; its intent is consumed here so
		// the second tap starts from a followed state.
		Host.nextStarted();
		detail.findViewById(R.id.btn_chat).performClick();
		// The product notice is sent asynchronously; settling lets it reach the conversation
		// before it is read.
		Host.settle();
		List<Message> stored = messages(30001);
		Message notice = stored.get(stored.size() - 1);
		assertEquals("来自“平安福重疾险”的浏览客户", ((MessageContent.TextContent) notice.messageContent()).text());
	}

	// A picture from the gallery is compressed, sent, shown in the conversation and kept
	// in its history.
	@Test
	public void sendAPicture() throws Exception {
		login("13800000001", "123456");
		consultDetail(30001, "张伟").findViewById(R.id.btn_chat).performClick();
		SingleChatActivity chat = Host.launch(SingleChatActivity.class, Host.nextStarted());
		chat.findViewById(R.id.btn_add_more).performClick();
		chat.findViewById(R.id.btn_gallery).performClick();
		// The gallery button opens ACTION_PICK for a result, which is answered below with
		// receiveResult.
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// the gallery answers one of its pictures
		ContentValues picture = new ContentValues();
		picture.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
		// A MediaStore row is inserted, and its DATA column gives the path where the app will look
		// for the file, so a real picture is copied there.
		Uri picked = chat.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
		Cursor row = chat.getContentResolver().query(picked, null, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
		row.close();
		// The directories of that path may not exist yet, and Files.copy would fail without them.
		file.getParentFile().mkdirs();
		Files.copy(new File(LoginJobsTest.picture().getPath()).toPath(), file.toPath());
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		final ListView list = chatList(chat);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The check passes once the first image row holds a decoded bitmap, not merely a
				// placeholder.
				View image = list.findViewById(R.id.chatting_content_iv);
				return image != null && ((ImageView) image).getDrawable() instanceof BitmapDrawable;
			}
		}));
		List<Message> stored = messages(30001);
		// Exactly one stored message: the picture was sent once and nothing else went into this
		// conversation.
		assertEquals(1, stored.size());
		assertEquals(Message.MessageStatus.SENT, stored.get(0).status());
		String url = ((MessageContent.ImageContent) stored.get(0).messageContent()).url();
		// The image content's url is a path to a local file; the url is passed as the failure
		// message.
		assertTrue(url, new File(url).isFile());
	}

	// The customer's feedback chat (customer service 5250) opened again shows
	// what was said before.
	@Test
	public void feedbackChatShowsTheHistory() {
		login("13800000001", "123456");
		MineCustomerAty mine = Host.launch(MineCustomerAty.class,
				new Intent(RuntimeEnvironment.getApplication(), MineCustomerAty.class));
		mine.findViewById(R.id.btn_advice_back).performClick();
		Intent intent = Host.nextStarted();
		assertEquals("5250", intent.getStringExtra("targetId"));
		// A controller is used so this first chat screen can be destroyed; the second screen must
		// then load the history from storage rather than from a live list.
		ActivityController<SingleChatActivity> first = Robolectric.buildActivity(SingleChatActivity.class, intent)
				.setup();
		assertEquals("意见反馈", text(first.get().findViewById(R.id.tv_actionbar_title)));
		send(first.get(), "第一条");
		send(first.get(), "第二条");
		first.pause().stop().destroy();

		mine.findViewById(R.id.btn_advice_back).performClick();
		SingleChatActivity again = Host.launch(SingleChatActivity.class, Host.nextStarted());
		final ListView list = chatList(again);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(list).contains("第二条");
			}
		}));
		List<String> shown = Host.texts(list);
		// The history is shown oldest first: the first text sits above the second.
		assertTrue(shown.indexOf("第一条") < shown.indexOf("第二条"));
	}

	// A consultant's message waits while the customer is away; opening the app signs in
	// to IM and gets it: broadcast, unread count and tab badge; in the background, a notification.
	@Test
	public void receiveMessagesBadgeAndNotification() {
		login("13800000001", "123456");
		// Sent before MainAty starts, while the app's listeners are off; only the app's next IM
		// sign-in delivers it.
		fromOtherPhone(30001, 10001, "您好，我是张伟");

		Intent start = new Intent(RuntimeEnvironment.getApplication(), MainAty.class);
		// Tab 3 is the consult tab; its fragment, fragments.get(3), holds the txt_msg_tips badge
		// checked below.
		start.putExtra("tab_pos", 3);
		final MainAty main = Host.launch(MainAty.class, start);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return broadcasts(RECEIVED) > 0;
			}
		}));
		Intent modified = lastBroadcast("net.velvovex.modify.friend.list");
		assertEquals(1, modified.getIntExtra("modify", 0));
		assertEquals(1, ChatManager.getInstance().getUnreadCount("30001"));
		// The badges are updated after the broadcast, so the looper is settled before reading
		// them.
		Host.settle();
		TextView badge = (TextView) main.findViewById(R.id.text_count);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", text(badge));
		TextView consultBadge = (TextView) main.fragments.get(3).getView().findViewById(R.id.txt_msg_tips);
		assertEquals(View.VISIBLE, consultBadge.getVisibility());
		assertEquals("1", text(consultBadge));
		// No notification while the app is in front, even for a new message.
		assertTrue(notifications().isEmpty());
		assertTrue(AppManager.getApp().getUserInfo().getChatUser().getUsers().contains("30001"));

		// The app goes to the background; the next message (a known friend now) is notified.
		onTop("com.android.launcher");
		fromOtherPhone(30001, 10001, "在吗？");
		ChatManager.getInstance().connect();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return !notifications().isEmpty();
			}
		}));
		Notification note = notifications().get(0);
		assertEquals("张伟：在吗？", String.valueOf(shadowOf(note).getContentText()));
		assertEquals(MainAty.class.getName(),
				shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
		// Two unread: the first message was never opened, and the second adds one.
		assertEquals(2, ChatManager.getInstance().getTotalUnreadCount());
		Host.settle();
		assertEquals("2", text(badge));
	}

	// Rules on a consultant's phone: a stranger's first message is not notified; leaving
	// the chat marks it read; a customer who unfollows (301) leaves nothing unread and drops out
	// of the chat list.
	@Test
	public void unreadClearsOnLeavingAndOnUnfollow() {
		login("13900000001", "123456");
		onTop("com.android.launcher");
		// The customer 10001 writes to the consultant's IM id 30001 while the app is in the
		// background.
		fromOtherPhone(10001, 30001, "您好");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MainAty.class);
		start.putExtra("tab_pos", 3);
		MainAty main = Host.launch(MainAty.class, start);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return broadcasts(RECEIVED) > 0;
			}
		}));
		// The background app still posts nothing, because this sender is not yet among the chat
		// users.
		assertTrue(notifications().isEmpty());
		assertEquals(1, ChatManager.getInstance().getUnreadCount("10001"));

		// ChatManager.login starts the chat screen itself; its intent is then taken with
		// nextStarted.
		openChat(main, "10001", "小明");
		ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class,
				Host.nextStarted()).setup();
		final ListView list = chatList(chat.get());
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(list).contains("您好");
			}
		}));
		// Destroying the chat screen marks the conversation read, bringing the total unread to 0.
		chat.pause().stop().destroy();
		assertEquals(0, ChatManager.getInstance().getTotalUnreadCount());

		fromOtherPhone(10001, 30001, "再问一下");
		ChatManager.getInstance().connect();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return ChatManager.getInstance().getUnreadCount("10001") == 1;
			}
		}));
		// After the first message the customer is kept among the chat users; the unfollow below
		// removes him.
		assertTrue(AppManager.getApp().getUserInfo().getChatUser().getUsers().contains("10001"));

		// Earlier friend-list broadcasts already exist, so the count before is kept and a rise is
		// awaited.
		final int before = broadcasts("net.velvovex.modify.friend.list");
		// The custom message 301 is the unfollow signal the consultant's phone acts on.
		fromOtherPhone(10001, 30001, IMEngine.getIMService(MessageBuilder.class).buildCustomMessage(301));
		ChatManager.getInstance().connect();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return broadcasts("net.velvovex.modify.friend.list") > before;
			}
		}));
		assertEquals(1, lastBroadcast("net.velvovex.modify.friend.list").getIntExtra("modify", 0));
		assertEquals(0, ChatManager.getInstance().getTotalUnreadCount());
		// The unfollowing customer is gone from the chat user list, and his unread count with him.
		assertFalse(AppManager.getApp().getUserInfo().getChatUser().getUsers().contains("10001"));
	}

	// Error path: without a valid login the IM sign-in (9001) fails with the server's message and
	// no chat opens.
	@Test
	public void chatWithoutImLoginFails() {
		login("13800000001", "123456");
		MineCustomerAty mine = Host.launch(MineCustomerAty.class,
				new Intent(RuntimeEnvironment.getApplication(), MineCustomerAty.class));
		// A stale token makes the server refuse the IM sign-in, and the toast shows the server's
		// message.
		AppManager.getApp().getUserInfo().setToken("stale");
		mine.findViewById(R.id.btn_advice_back).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
		Intent started;
		// Drains every started activity; none of them may be the chat screen.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			assertFalse(SingleChatActivity.class.getName().equals(started.getComponent().getClassName()));
		}
		// The failed sign-in also logs the user out of the app.
		assertFalse(AppManager.getApp().getUserInfo().isLoggedIn());
	}

	// Error path: a text sent while the IM connection is down shows as failed; after the app
	// signs in again, the failed mark's resend delivers it.
	@Test
	public void failedSendIsResent() throws Exception {
		login("13800000001", "123456");
		consultDetail(30001, "张伟").findViewById(R.id.btn_chat).performClick();
		SingleChatActivity chat = Host.launch(SingleChatActivity.class, Host.nextStarted());
		final ListView list = chatList(chat);

		set(IMEngine.class, null, "signedIn", false);
		EditText input = (EditText) chat.findViewById(R.id.et_input);
		input.setText("网络断了吗");
		chat.findViewById(R.id.btn_send).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				View failed = list.findViewById(R.id.chatting_notsuccess_iv);
				return failed != null && failed.getVisibility() == View.VISIBLE;
			}
		}));

		// Signing in again does not resend by itself: the stored message stays OFFLINE until the
		// user asks.
		ChatManager.getInstance().connect();
		Host.settle();
		assertEquals(Message.MessageStatus.OFFLINE, messages(30001).get(0).status());
		// Tapping the failed mark opens a two-button popup asking to resend; its confirm button
		// resends.
		list.findViewById(R.id.chatting_notsuccess_iv).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(Host.texts(popup.getContentView()).contains(chat.getString(R.string.chat_resend_message)));
		popup.getContentView().findViewById(R.id.ppw_two_btn_confirm).performClick();
		Host.settle();
		assertFalse(popup.isShowing());
		List<Message> stored = messages(30001);
		// The resend reuses the stored message, so the conversation and the list each still hold
		// one copy.
		assertEquals(1, stored.size());
		assertEquals(Message.MessageStatus.SENT, stored.get(0).status());
		assertEquals(View.GONE, list.findViewById(R.id.chatting_notsuccess_iv).getVisibility());
		assertEquals(1, Collections.frequency(Host.texts(list), "网络断了吗"));
	}

	// Helpers --------------------------------------------------------------------------------

	/** Opens the chat with the user as the app's chat buttons do (ChatManager.login). */
	private static void openChat(Activity from, String imId, String nick) {
		// ChatManager.login starts SingleChatActivity from the given activity; the empty third
		// argument is passed as it stands.
		ChatManager.getInstance().login(from, new XIMUser(imId, nick, ""));
	}

	/** The consultant's page as the consultant list opens it (mainland), once it shows. */
	private static ConsultDetailAty consultDetail(long consultId, String nick) {
		return consultDetail(consultId, nick, "");
	}

	/** The same, opened from a product's page: the product is told to the consultant. */
	private static ConsultDetailAty consultDetail(long consultId, final String nick, String product) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultDetailAty.class);
		intent.putExtra("consult_id", consultId);
		// Area 2 opens the page as the mainland consultant list does.
		intent.putExtra("consult_area", 2);
		// An empty product text means no product notice is sent when the chat opens.
		intent.putExtra("send_to_consult_txt", product);
		final ConsultDetailAty detail = Host.launch(ConsultDetailAty.class, intent);
		// The page fills in asynchronously from the server; waiting for the nick makes its buttons
		// usable.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return nick.equals(text(detail.findViewById(R.id.tv_nick_name)));
			}
		}));
		return detail;
	}

	private static void send(SingleChatActivity chat, final String text) {
		((EditText) chat.findViewById(R.id.et_input)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		final ListView list = chatList(chat);
		// Waiting for the text to show before returning keeps several sends in order.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(list).contains(text);
			}
		}));
	}

	/**
	 * The other side's phone: signs the stand-in in as that user and sends the text. The app's
	 * listeners are kept out meanwhile, as another device's would be; the stand-in holds one
	 * session, so the app must sign in again to get the message.
	 */
	private static void fromOtherPhone(long from, long to, String text) {
		fromOtherPhone(from, to, IMEngine.getIMService(MessageBuilder.class).buildTextMessage(text));
	}

	private static void fromOtherPhone(long from, long to, Message message) {
		ConversationService service = IMEngine.getIMService(ConversationService.class);
		// The service's own listener list is edited in place: it is emptied so the app does not
		// see this send, and refilled in finally even if the send throws.
		List<Object> listeners = listeners(service);
		List<Object> app = new ArrayList<Object>(listeners);
		listeners.clear();
		try {
			ALoginParam param = new ALoginParam();
			param.openId = from;
			// The sign-in callbacks are empty; the main looper is idled right after so the sign-in
			// is done before sending.
			AuthService.getInstance().login(param, new Callback<AuthInfo>() {
				public void onSuccess(AuthInfo result) {
				}

				public void onException(String code, String reason) {
				}

				public void onProgress(AuthInfo data, int progress) {
				}
			});
			shadowOf(Looper.getMainLooper()).idle();
			// The conversation is created under the sender's session, so it is the sender's
			// conversation with the receiver.
			message.sendTo(conversation(to),
					new Callback<Message>() {
						public void onSuccess(Message result) {
						}

						public void onException(String code, String reason) {
							// A failed send fails the test at once instead of leaving the receiver
							// waiting.
							throw new AssertionError(reason);
						}

						public void onProgress(Message data, int progress) {
						}
					});
		} finally {
			listeners.addAll(app);
		}
	}

	/** The signed-in user's conversation with the other user, in the stand-in. */
	private static Conversation conversation(long other) {
		// An array lets the anonymous callback store the result; it is read right after the call,
		// so it is non-null only when the callback runs before createConversation returns.
		final Conversation[] found = new Conversation[1];
		IMEngine.getIMService(ConversationService.class).createConversation(new Callback<Conversation>() {
			public void onSuccess(Conversation result) {
				found[0] = result;
			}

			public void onException(String code, String reason) {
				throw new AssertionError(reason);
			}

			public void onProgress(Conversation data, int progress) {
			}
		}, null, null, null, 1, other);
		return found[0];
	}

	/** The stored messages of the signed-in user's conversation with the other user. */
	private static List<Message> messages(long other) {
		final List<Message> out = new ArrayList<Message>();
		// Reads up to 100 earlier messages; an error is ignored and leaves the list empty.
		conversation(other).listPreviousMessages(null, 100, new Callback<List<Message>>() {
			public void onSuccess(List<Message> result) {
				out.addAll(result);
			}

			public void onException(String code, String reason) {
			}

			public void onProgress(List<Message> data, int progress) {
			}
		});
		return out;
	}

	private static List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification the app has posted, in the order the shadow keeps them.
		return shadowOf(manager).getAllNotifications();
	}

	private static int broadcasts(String action) {
		int n = 0;
		// Counts each broadcast with the action sent since the test began, as the shadow
		// application logs them.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				n++;
			}
		}
		return n;
	}

	private static ListView chatList(SingleChatActivity chat) {
		// The pull-to-refresh view wraps the list; the inner ListView holds the message rows.
		return ((PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static List<Object> listeners(ConversationService service) {
		try {
			// get reads the service's private listeners field by reflection; fromOtherPhone edits
			// this list in place.
			return (List<Object>) get(service, "listeners");
		} catch (Exception e) {
			// Reflection failures are rethrown unchecked so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
