/*
 * Holds a coroutine context as a left-leaning chain: each node pairs an earlier context with one
 * element added after it, and chained nodes nest on the left. Lookup scans from the newest element
 * back, and fold visits elements oldest first. Removal rebuilds only the nodes added after the
 * removed element.
 */
package t.m

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class c(
    left: CoroutineContext,
    element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    private val e: CoroutineContext = left
    private val f: CoroutineContext.Element = element

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.f[key]?.let { return it }
            val next = cur.e
            if (next is c) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(e.fold(initial, operation), f)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        f[key]?.let { return e }
        val newLeft = e.minusKey(key)
        return when {
            newLeft === e -> this
            // For example, removing the first of two elements leaves the second element on its
            // own, not a one-element chain.
            newLeft === EmptyCoroutineContext -> f
            else -> c(newLeft, f)
        }
    }

    // Number of elements in the chain; a combined context always holds at least two.
    private fun a(): Int {
        var cur = this
        var size = 2
        while (true) {
            // For a chain of three elements the count goes 2, then 3 when the inner node's left
            // turns out to be a plain element.
            cur = cur.e as? c ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private fun containsAll(context: c): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.f)) return false
            val next = cur.e
            if (next is c) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is c && other.a() == a() && other.containsAll(this)

    override fun hashCode(): Int = e.hashCode() + f.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
