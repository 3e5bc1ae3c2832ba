/*
 * Keeps one catalog snapshot in a private preferences file by writing its service, product, shop
 * and trial-product lists as four separate JSON strings. It rebuilds a CatalogInfo from those
 * strings on load. save replaces the whole file each time and clear empties it, so a load before
 * any save yields a catalog whose four lists are null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvonex.core.model.CatalogInfo;
import com.lanvonex.core.model.ProductInfo;
import com.lanvonex.core.model.ServiceInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.service.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CatalogStore {
	private final SharedPreferences prefs;
	private final Gson gson;

	/**
	 * Package-private; instances come from CatalogStoreFactory.
	 */
	CatalogStore(final Context context) {
		this.prefs = context.getSharedPreferences("catalog.prefs", Context.MODE_PRIVATE);
		this.gson = GsonProvider.gson();
	}

	/**
	 * A null catalog wipes the stored one. Otherwise every key is cleared before the four puts, so
	 * lists from an older save never mix with new ones; a null list is written as the JSON text
	 * null and reads back as null.
	 */
	public void save(final CatalogInfo catalogInfo) {
		if (catalogInfo == null) {
			clear();
		} else {
			final List<ServiceInfo> serviceInfoList = catalogInfo.getServiceList();
			final List<ProductInfo> productInfoList = catalogInfo.getProductList();
			final List<Shop> shopsList = catalogInfo.getShopList();
			final List<ProductInfo> trialProductInfoList = catalogInfo.getTrialProductList();

			final String serviceList = gson.toJson(serviceInfoList);
			final String productList = gson.toJson(productInfoList);
			final String shopList = gson.toJson(shopsList);
			final String trialProductList = gson.toJson(trialProductInfoList);

			final SharedPreferences.Editor edit = prefs.edit();
			edit.clear();
			edit.putString("services", serviceList);
			edit.putString("products", productList);
			edit.putString("shops", shopList);
			edit.putString("trial_products", trialProductList);
			edit.apply();
		}
	}

	public void clear() {
		final SharedPreferences.Editor edit = prefs.edit();
		edit.clear();
		edit.apply();
	}

	public CatalogInfo load() {

		// The anonymous TypeToken subclasses keep the generic element type, which Gson needs to
		// build typed elements instead of raw maps.
		final Type productListType = new TypeToken<ArrayList<ProductInfo>>() {
		}.getType();
		final Type serviceListType = new TypeToken<ArrayList<ServiceInfo>>() {
		}.getType();
		final Type shopListType = new TypeToken<ArrayList<Shop>>() {
		}.getType();

		// A missing key gives a null string, which Gson turns into a null list.
		final List<ServiceInfo> serviceInfoList = gson.fromJson(prefs.getString("services", null), serviceListType);
		final List<ProductInfo> productInfoList = gson.fromJson(prefs.getString("products", null), productListType);
		final List<Shop> shopsList = gson.fromJson(prefs.getString("shops", null), shopListType);
		// Trial products reuse the product list type.
		final List<ProductInfo> trialProductInfoList = gson.fromJson(prefs.getString("trial_products", null), productListType);

		return new CatalogInfo(serviceInfoList, productInfoList, shopsList, trialProductInfoList);
	}
}
