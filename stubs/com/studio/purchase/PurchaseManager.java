package com.studio.purchase;

import com.studio.FirstPage;

import java.util.Vector;

/**
 * Stand-in for the market's in-app billing, which is not on this machine. Every item is unpaid
 * and a purchase cannot be made; only a test's own call to setPurchased marks an item paid.
 */
public final class PurchaseManager {

	private static PurchaseManager instance;
	private static final Vector paidItems = new Vector();

	public static PurchaseManager getInstance() {
		if (instance == null)
			instance = new PurchaseManager();
		return instance;
	}

	/**
	 * Whether the item (sku) that opens pageId has been paid for.
	 */
	public static boolean isPurchased(String sku, String pageId, FirstPage page) {
		return paidItems.contains(sku);
	}

	/**
	 * Would start the market's payment for the item; the market is not here, so it fails.
	 */
	public void purchase(String sku, String pageId) throws Exception {
		throw new Exception("The market's billing service is not available");
	}

	/** For tests only: marks the item paid. */
	public static void setPurchased(String sku) {
		paidItems.add(sku);
	}
}
