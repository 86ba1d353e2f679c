/*
 * Pins how MgInfo.parseJson and Order.parseJson treat missing, null and optional keys, with RES_OK
 * supplying a successful res_info block.
 */
package com.vellalin.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ParseJsonTest {

	/**
	 * Appended as the last member of the top-level object in each test.
	 */
	private static final String RES_OK = "\"res_info\":{\"response_code\":\"000\",\"response_msg\":\"ok\"}";

	@Test
	public void mgInfoEmptyInputAndOptionalNames() {
		// Empty input gives null rather than an empty MgInfo.
		assertNull(MgInfo.parseJson(""));
		MgInfo info = MgInfo.parseJson("{\"head\":{\"game_code\":\"110\"},\"body\":{\"mid\":\"7\",\"game_user_name\":null}," + RES_OK + "}");
		assertEquals("110", info.getGame_code());
		assertEquals("7", info.getMid());
		// A JSON null and an absent key both come back as Java null.
		assertNull(info.getGame_user_name());
		assertNull(info.getGame_user_nickname());
		assertEquals("000", info.getResponse_code());
	}

	@Test
	public void mgInfoQiHuDataBuildsATokenOnlyOnStatusOk() {
		String data = "\"data\":{\"access_token\":\"a\",\"expires_in\":3600,\"scope\":\"s\",\"refresh_token\":\"r\"}";
		MgInfo ok = MgInfo.parseJson("{\"head\":{\"game_code\":\"1\"},\"body\":{\"mid\":\"7\",\"qiHu_data\":"
				+ "{\"status\":\"ok\",\"qihu_user_id\":\"q\"," + data + "}}," + RES_OK + "}");
		assertEquals("q", ok.getQihooUserId());
		assertNotNull(ok.getTokenInfo());
		MgInfo failed = MgInfo.parseJson("{\"head\":{\"game_code\":\"1\"},\"body\":{\"mid\":\"7\",\"qiHu_data\":"
				+ "{\"status\":\"error\",\"qihu_user_id\":\"q\"," + data + "}}," + RES_OK + "}");
		assertEquals("q", failed.getQihooUserId());
		// qihu_user_id is kept either way; only status ok yields a TokenInfo.
		assertNull(failed.getTokenInfo());
	}

	@Test
	public void mgInfoMissingRequiredKeyStopsParsingThere() {
		MgInfo info = MgInfo.parseJson("{\"head\":{\"game_code\":\"1\"},\"body\":{\"game_user_name\":\"u\"}," + RES_OK + "}");
		assertEquals("u", info.getGame_user_name());
		// Parsing halts at the missing mid: game_user_name, read earlier, survives, while
		// response_code from res_info stays null.
		assertNull(info.getMid());
		assertNull(info.getResponse_code());
	}

	@Test
	public void orderWithoutBodyOrResInfo() {
		Order noBody = Order.parseJson("{\"res_info\":{\"response_code\":\"303\",\"response_msg\":\"no\"}}");
		assertEquals("303", noBody.getResponse_code());
		assertNull(noBody.getOrder_id());
		Order noResInfo = Order.parseJson("{\"body\":{\"order_id\":\"o\"}}");
		// Without res_info even the present order_id is dropped, whereas a missing body still lets
		// response_code be read.
		assertNull(noResInfo.getOrder_id());
		assertNull(noResInfo.getResponse_code());
	}

	@Test
	public void orderBodyFields() {
		Order order = Order.parseJson("{\"body\":{\"order_id\":\"o\",\"amount\":\"6\",\"payment_no\":\"p\",\"vivoOrder\":1,"
				+ "\"signature\":2}," + RES_OK + "}");
		// The string 6 becomes int 6, payment_no maps to getTransOrder, and the other body keys
		// land in getSepInfo with their numbers.
		assertEquals(6, order.getAmount());
		assertEquals("p", order.getTransOrder());
		assertEquals(1, order.getSepInfo().get("vivoOrder"));
		assertEquals(2, order.getSepInfo().get("signature"));
	}
}
