/*
 * Looks up products in two ways: whether a list holds a product with the same service id, and
 * which product in a catalog has a given SKU. The SKU search checks the catalog's regular list
 * first and its trial list second.
 */
package com.lanvonex.core.util;

import com.google.common.base.Predicate;
import com.lanvonex.core.model.CatalogInfo;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.ShopServiceProducts;

import app.prefs.CatalogStore;
import app.prefs.SessionStore;

import java.util.List;

public class ProductFinder {

	public ProductFinder(SessionStore sessionStore, CatalogStore catalogStore) {
		new Predicate<ShopServiceProducts>() {
			@Override
			public boolean apply(ShopServiceProducts shopServiceProducts) {
				return shopServiceProducts.getProductInfo() != null;
			}
		};
	}

	public boolean containsServiceId(List<ProductInfo> productInfoList, ProductInfo productInfo) {
		// A null or empty list, or a null product, answers false rather than throwing.
		if (productInfoList == null || productInfoList.isEmpty() || productInfo == null) {
			return false;
		}

		for (ProductInfo info : productInfoList) {
			if (productInfo.getServiceId() == info.getServiceId()) {
				return true;
			}
		}

		return false;
	}

	public ProductInfo findProductBySku(CatalogInfo catalogInfo, String sku) {
		// A null catalog or a null or empty SKU returns null before any search.
		if (catalogInfo == null || sku == null || sku.isEmpty()) {
			return null;
		}

		// Regular products win: if a SKU appears in both lists, the one from getProductList is
		// returned.
		for (ProductInfo productInfo : catalogInfo.getProductList()) {
			// Each listed product needs a non-null SKU, since equals is called on it.
			if (productInfo.getSku().equals(sku)) {
				return productInfo;
			}
		}

		for (ProductInfo productInfo : catalogInfo.getTrialProductList()) {
			if (productInfo.getSku().equals(sku)) {
				return productInfo;
			}
		}

		return null;
	}
}
