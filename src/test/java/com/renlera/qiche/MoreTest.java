/*
 * Tests the More tab and the pages it opens: each row's target screen, the back buttons, setting
 * owner and help numbers, logout, and the car-management list. Numbers are checked on screen and
 * also by logging in again and reading Params from the test car service.
 */
package com.renlera.qiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renlera.qiche.activity.CarManageActivity;
import com.renlera.qiche.activity.FunctionIntroductionActivity;
import com.renlera.qiche.activity.HardwareEquipmentActivity;
import com.renlera.qiche.activity.LoginActivity;
import com.renlera.qiche.activity.MessageCenterActivity;
import com.renlera.qiche.activity.MoreActivity;
import com.renlera.qiche.activity.SetTelActivity;
import com.renlera.qiche.util.SharedPref;
import com.renlera.qiche.webservice.IMyYayaservice;
import com.umeng.fb.ConversationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreTest extends AppTestBase {

	@Test
	public void eachRowOpensItsPage() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Each pair is a row id and the screen it should start. Both phone rows open
		// SetTelActivity.
		Object[][] rows = { { R.id.rlMessageCenter, MessageCenterActivity.class },
				{ R.id.rlCarControl, CarManageActivity.class }, { R.id.rlFeedBack, ConversationActivity.class },
				{ R.id.rlSetTelOfOwner, SetTelActivity.class }, { R.id.rlSetTelOfHelp, SetTelActivity.class },
				{ R.id.rlFunctionIntroduction, FunctionIntroductionActivity.class },
				{ R.id.rlHardwareEquipment, HardwareEquipmentActivity.class } };
		for (Object[] row : rows) {
			// getNextStartedActivity removes the intent it returns, so each check sees only its
			// own click.
			click(more.findViewById((Integer) row[0]));
			assertEquals(row[1], nextStarted());
		}
		// These three pages must close on their back button.
		for (Class<? extends Activity> page : new Class[] { MessageCenterActivity.class,
				FunctionIntroductionActivity.class, HardwareEquipmentActivity.class }) {
			Activity activity = Robolectric.buildActivity(page).setup().get();
			click(activity.findViewById(R.id.btnBack));
			assertTrue(activity.isFinishing());
		}
		assertEquals("硬件设备", text(Robolectric.buildActivity(HardwareEquipmentActivity.class).setup().get(), R.id.tvTitle));
	}

	/**
	 * telcase 1 selects the owner number and telcase 2 the help number, as the tests below show.
	 */
	private SetTelActivity setTel(int telcase, String number) throws InterruptedException {
		loggedIn("20140001", "123456");
		Intent intent = new Intent(app, SetTelActivity.class).putExtra("telcase", telcase);
		SetTelActivity activity = Robolectric.buildActivity(SetTelActivity.class, intent).setup().get();
		((TextView) activity.findViewById(R.id.etTel)).setText(number);
		click(activity.findViewById(R.id.btnSubmit));
		return activity;
	}

	private JSONObject params() throws Exception {
		// A fresh login returns the service's current Params, which shows what the submit stored.
		String answer = new IMyYayaservice().Login("{\"Id\":\"20140001\",\"Password\":\"123456\"}");
		return new JSONObject(answer).getJSONObject("Params");
	}

	@Test
	public void ownerNumberIsSet() throws Exception {
		SetTelActivity activity = setTel(1, "13811112222");
		assertEquals("设置车主号码", text(activity, R.id.tvTitle));
		// The hint shows the owner number from the stored login answer, from before the change.
		assertEquals("13800000001", ((TextView) activity.findViewById(R.id.etTel)).getHint().toString());
		assertEquals("车主号码13811112222设置成功", toast());
		assertEquals("13811112222", params().getString("telofo"));
	}

	@Test
	public void helpNumberIsSet() throws Exception {
		SetTelActivity activity = setTel(2, "13922223333");
		assertEquals("设置求助号码", text(activity, R.id.tvTitle));
		assertEquals("13900000001", ((TextView) activity.findViewById(R.id.etTel)).getHint().toString());
		assertEquals("求助号码13922223333设置成功", toast());
		assertEquals("13922223333", params().getString("telofh"));
		// Setting the help number leaves the owner number unchanged.
		assertEquals("13800000001", params().getString("telofo"));
	}

	@Test
	public void emptyNumberIsNotSent() throws Exception {
		// A blank number is rejected, and the service keeps the old owner number.
		setTel(1, " ");
		assertEquals("请输入电话号码", toast());
		assertEquals("13800000001", params().getString("telofo"));
	}

	@Test
	public void logoutForgetsTheUser() throws Exception {
		loggedIn("20140001", "123456");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		click(more.findViewById(R.id.rlLogout));

		// Logout clears both the stored user name and the login answer, opens login and closes
		// More.
		assertNull(SharedPref.getuserName(app));
		assertNull(SharedPref.getLoginfo(app));
		assertEquals(LoginActivity.class, nextStarted());
		assertTrue(more.isFinishing());
	}

	@Test
	public void carControlListsNineCars() throws Exception {
		CarManageActivity cars = Robolectric.buildActivity(CarManageActivity.class).setup().get();
		ListView list = (ListView) cars.findViewById(R.id.lvCarManage);
		assertEquals(9, list.getAdapter().getCount());
		// Position 4 starts another CarManageActivity.
		list.performItemClick(null, 4, 4);
		assertEquals(CarManageActivity.class, nextStarted());
	}
}
