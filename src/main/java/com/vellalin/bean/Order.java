/*
 * Carries a server order reply and fills it from JSON through parseJson. Only res_info is
 * required; the body object and each key in it are optional, so absent values keep their defaults,
 * null or 0 for amount. Two body keys are collected into the sepInfo map instead of fields, and
 * payment_no is stored as transOrder.
 */
package com.vellalin.bean;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {
    /**
     * Created by parseJson only when one of its keys appears in the body, so it stays null for
     * replies without them; values are stored as Integer.
     */
    private Map<String, Object> sepInfo;
    
    private String transOrder;
    
    private String rate;
    
    private String order_id;

    private String response_code;

    private String response_msg;

    private String productName;

    // 商品id
    private String productId;

    private String notifyUri;

    private String eif;

    /**
     * Defaults to 0 when the body has no amount, so a missing amount and a zero amount look the
     * same.
     */
    private int amount;

    private String sign;
    
    public Map<String, Object> getSepInfo() {
		return sepInfo;
	}

	public void setSepInfo(Map<String, Object> sepInfo) {
		this.sepInfo = sepInfo;
	}
	
	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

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

    /**
     * Returns null only for null or empty input; otherwise a new Order comes back even if parsing
     * fails, with every field read before the failing key kept and the rest left at their
     * defaults.
     */
    public static Order parseJson(String jsonString) {
        Order order = null;
        Map<String,Object> orderMap = null;
        if (!TextUtils.isEmpty(jsonString)) {
            order = new Order();
            try {
                // The raw reply is written twice, to logcat under tag MG_ORDER and to standard
                // output.
                Log.v("MG_ORDER",jsonString);
                System.out.println(jsonString);
                JSONObject jsonObj = new JSONObject(jsonString);
                // 解析body对象
                JSONObject bodyObject = null;
                // With no body, every body field is skipped and only the response code and message
                // can be set.
                if(!jsonObj.isNull("body")){
                    bodyObject = jsonObj.getJSONObject("body");
                }
                // res_info is required: if it is missing the catch block runs before any setter,
                // leaving every field at its default.
                JSONObject resInfoObject = jsonObj.getJSONObject("res_info");
                if(!resInfoObject.isNull("response_code")){
                    order.setResponse_code(resInfoObject.getString("response_code"));
                }
                if(!resInfoObject.isNull("response_msg")){
                    order.setResponse_msg(resInfoObject.getString("response_msg"));
                }
                if (bodyObject != null) {
                	if(!bodyObject.isNull("order_id")){
                		order.setOrder_id(bodyObject.getString("order_id"));
                	}
                	if(!bodyObject.isNull("rate")){
                		order.setRate(bodyObject.getString("rate"));
                	}
                    if(!bodyObject.isNull("notifyUri")){
                        order.setNotifyUri(bodyObject.getString("notifyUri"));
                    }
                    if(!bodyObject.isNull("productName")){
                        order.setProductName(bodyObject.getString("productName"));
                    }
                    if (!bodyObject.isNull("productId")) {
                        order.setProductId(bodyObject.getString("productId"));
                    }
                    if (!bodyObject.isNull("eif")) {
                        order.setEif(bodyObject.getString("eif"));
                    }
                    // getInt truncates a fractional number, so 12.9 becomes 12, and throws on
                    // non-numeric text, which skips sign, the sepInfo keys and payment_no.
                    if(!bodyObject.isNull("amount")){
                        order.setAmount(bodyObject.getInt("amount"));
                    }
                    if(!bodyObject.isNull("sign")){
                        order.setSign(bodyObject.getString("sign"));
                    }
                    // orderMap caches sepInfo for the rest of the parse: the first of the two keys
                    // creates the map, the second reuses it.
                    if(!bodyObject.isNull("vivoOrder")){
                        if(orderMap == null){
                            if(order.getSepInfo() == null){
                                order.setSepInfo(new HashMap<String, Object>());
                            }
                            orderMap = order.getSepInfo();
                        }
                        // The value must be numeric; text here throws and leaves signature and
                        // payment_no unread.
                        orderMap.put("vivoOrder", bodyObject.getInt("vivoOrder"));
                    }
                    if(!bodyObject.isNull("signature")){
                        if(orderMap == null){
                            if(order.getSepInfo() == null){
                                order.setSepInfo(new HashMap<String, Object>());
                            }
                            orderMap = order.getSepInfo();
                        }
                        // signature is also read as an int, with the same failure rule, so text
                        // here leaves payment_no unread.
                        orderMap.put("signature", bodyObject.getInt("signature"));
                    }
                    if(!bodyObject.isNull("payment_no")){
                        // payment_no is the only key stored in a field under a different name.
                        order.setTransOrder(bodyObject.getString("payment_no"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return order;
    }

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public String getEif() {
		return eif;
	}

	public void setEif(String eif) {
		this.eif = eif;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

	public String getTransOrder() {
		return transOrder;
	}

	public void setTransOrder(String transOrder) {
		this.transOrder = transOrder;
	}
	
}
