package com.netease.ntunisdk.base;

import java.util.UUID;

/**
 * One order of a product, sent through SdkBase.checkOrder; the channel sets its status (2 paid,
 * 3 cancelled or failed with a reason, 1 otherwise) before handing it back.
 */
public class OrderInfo {
	/**
	 * A random UUID per instance. Reusing one instance reuses its id, which the channel sends as
	 * both serial and extInfo.
	 */
	private final String orderId = UUID.randomUUID().toString();
	private final String productId;
	private final String productName;
	/**
	 * Defaults to one unit. The test pays 2 units at price 6.0, which is sent as 1200 cents.
	 */
	private int count = 1;
	private float productCurrentPrice;
	private int productExchangeRatio;
	/**
	 * Stays 0 until the channel sets it.
	 */
	private int orderStatus;
	private String orderErrReason;

	/**
	 * One unit of the product, named by its id.
	 */
	public OrderInfo(String productId) {
		this.productId = productId;
		// The name is always the id, since nothing else sets it.
		this.productName = productId;
	}

	public String getOrderId() { return orderId; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public float getProductCurrentPrice() { return productCurrentPrice; }
	public void setProductCurrentPrice(float price) { this.productCurrentPrice = price; }
	public int getProductExchangeRatio() { return productExchangeRatio; }
	public void setProductExchangeRatio(int ratio) { this.productExchangeRatio = ratio; }
	public int getOrderStatus() { return orderStatus; }
	public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
	public String getOrderErrReason() { return orderErrReason; }
	public void setOrderErrReason(String reason) { this.orderErrReason = reason; }
}
