/*
 * Orders SkuDetails by passing each element's a() to i.f; the casts fail for elements of any other
 * type.
 */
package app.garrarex.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

import p.d.a.a.a.i;

public final class SkuDetailsComparator<T> implements Comparator<T> {
@Override
	public final int compare(T t, T t2) {
		return i.f(((SkuDetails) t).a(), ((SkuDetails) t2).a());
	}
}
