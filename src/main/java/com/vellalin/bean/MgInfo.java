/*
 * Carries the fields of a server reply and fills them from its JSON text through parseJson.
 * parseJson reads three top-level objects: head for game_code, body for the user names, mid and an
 * optional qiHu_data block, and res_info for the response code and message. Token values from
 * qiHu_data are gathered into a TokenInfo only when its status is "ok". extractUserId and
 * extractInfo are never read from JSON and change only through their setters.
 */
package com.vellalin.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MgInfo {
    private String game_code;
    
    private String response_code;
    
    private String response_msg;
    
    private String game_user_name;
    
    private String game_user_nickname;
    
    private String mid;
    
    private String qihooUserId;
    
    /**
     * Filled only by parseJson, when qiHu_data is present with status "ok"; otherwise it stays
     * null.
     */
    private TokenInfo tokenInfo;
    
    private String extractUserId;
    
    private Object extractInfo;

    public String getResponse_code() {
        return response_code;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public String getResponse_msg() {
        return response_msg;
    }

    public void setResponse_msg(String response_msg) {
        this.response_msg = response_msg;
    }

    public String getGame_user_name() {
        return game_user_name;
    }

    public void setGame_user_name(String game_user_name) {
        this.game_user_name = game_user_name;
    }

    public String getGame_user_nickname() {
        return game_user_nickname;
    }

    public void setGame_user_nickname(String game_user_nickname) {
        this.game_user_nickname = game_user_nickname;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Returns null only for null or empty input; any other input yields a new MgInfo, even when
     * the JSON is bad. A JSONException is printed, not thrown, and ends parsing at the failing
     * key, so fields read before it keep their values and later ones stay null.
     */
    public static MgInfo parseJson(String jsonString) {
        MgInfo mgInfo = null;
        if (!TextUtils.isEmpty(jsonString)) {
            mgInfo = new MgInfo();
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                // 取得head对象
                JSONObject headObject = jsonObj.getJSONObject("head");
                String game_code = headObject.getString("game_code");
                mgInfo.setGame_code(game_code);
                // 取得body对象
                JSONObject bodyObject = jsonObj.getJSONObject("body");
                // isNull is true for both an absent key and a JSON null, so a missing name is
                // skipped rather than ending the parse.
                if (!bodyObject.isNull("game_user_name")) {
                    String game_user_name = bodyObject.getString("game_user_name");
                    mgInfo.setGame_user_name(game_user_name);
                }
                if (!bodyObject.isNull("game_user_nickname")) {
                    String game_user_nickname = bodyObject.getString("game_user_nickname");
                    mgInfo.setGame_user_nickname(game_user_nickname);
                }
                // mid is required and read before res_info, so a body without mid also leaves
                // response_code and response_msg null.
                String mid = bodyObject.getString("mid");
                mgInfo.setMid(mid);
                // 取得res_info对象
                JSONObject resInfoObject = jsonObj.getJSONObject("res_info");
                String response_code = resInfoObject.getString("response_code");
                String response_msg = resInfoObject.getString("response_msg");
                mgInfo.setResponse_code(response_code);
                mgInfo.setResponse_msg(response_msg);
                // 取得qiHu_data对象
                if (!bodyObject.isNull("qiHu_data")) {
                    // status, qihu_user_id and data are required inside qiHu_data; qihooUserId is
                    // stored before data is read, so a block with no data keeps the user id but
                    // gets no token.
                    JSONObject qihuDataObject = bodyObject.getJSONObject("qiHu_data");
                    String status = qihuDataObject.getString("status");
                    String qihooUserId = qihuDataObject.getString("qihu_user_id");
                    mgInfo.setQihooUserId(qihooUserId);
                    JSONObject dataJsonObj = qihuDataObject.getJSONObject("data");
                    // Any status other than exactly "ok" leaves tokenInfo null while qihooUserId
                    // stays set.
                    if (status != null && status.equals("ok")) {
                        String accessToken = dataJsonObj.getString("access_token");
                        // getLong accepts a JSON number or a numeric string such as "7200"; other
                        // text throws and drops the whole token.
                        Long expiresIn = dataJsonObj.getLong("expires_in");
                        String scope = dataJsonObj.getString("scope");
                        String refreshToken = dataJsonObj.getString("refresh_token");
                        TokenInfo tokenInfo = new TokenInfo();
                        tokenInfo.setAccessToken(accessToken);
                        tokenInfo.setExpiresIn(expiresIn);
                        tokenInfo.setScope(scope);
                        tokenInfo.setRefreshToken(refreshToken);
                        mgInfo.setTokenInfo(tokenInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mgInfo;
    }

	public String getGame_code() {
		return game_code;
	}

	public void setGame_code(String game_code) {
		this.game_code = game_code;
	}

	public String getExtractUserId() {
		return extractUserId;
	}

	public void setExtractUserId(String extractUserId) {
		this.extractUserId = extractUserId;
	}

	public Object getExtractInfo() {
		return extractInfo;
	}

	public void setExtractInfo(Object extractInfo) {
		this.extractInfo = extractInfo;
	}

	public String getQihooUserId() {
		return qihooUserId;
	}

	public void setQihooUserId(String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public TokenInfo getTokenInfo() {
		return tokenInfo;
	}

	public void setTokenInfo(TokenInfo tokenInfo) {
		this.tokenInfo = tokenInfo;
	}
	
}
