/*
 * Joins r.b.b_2 and e so one object can both receive and re-emit values.
 */
package r.b.m;

import r.b.e;

public abstract class b_2<T> extends r.b.b_2<T> implements e<T> {
}
