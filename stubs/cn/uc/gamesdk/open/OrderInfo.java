// Stand-in for the outside game-platform SDK: an order made by pay; the pay way stays unset.
package cn.uc.gamesdk.open;

public class OrderInfo {
	private final String orderAmount;
	private final String orderId;
	private int payWay;

	public OrderInfo(String orderAmount, String orderId) {
		this.orderAmount = orderAmount;
		this.orderId = orderId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getPayWay() {
		return payWay;
	}
}
