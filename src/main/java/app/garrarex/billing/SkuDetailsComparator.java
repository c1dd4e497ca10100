package app.garrarex.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

/**
 * Orders by price. Elements are cast to SkuDetails, so other types throw ClassCastException.
 */
public final class SkuDetailsComparator<T> implements Comparator<T> {
@Override
	public final int compare(T t, T t2) {
		return Long.compare(((SkuDetails) t).getPriceAmountMicros(), ((SkuDetails) t2).getPriceAmountMicros());
	}
}
