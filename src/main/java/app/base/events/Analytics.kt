/*
 * Routes values by int id through one PublishSubject per id, created on first use and never
 * removed. A subscriber gets only values posted after it subscribed, and a value posted to an id
 * with no subscribers is dropped.
 */
package app.base.events

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * The app's event bus (not analytics): values posted under an int id go to every consumer
 * subscribed to that id. Subscriptions are kept per owner, so an owner drops all of its own
 * with `subscriptions.remove(owner)?.dispose()`.
 */
object Analytics {

    private val subjects = HashMap<Int, PublishSubject<Any>>()

    /** The subscriptions of each owner. */
    @JvmField
    val subscriptions: MutableMap<Any, CompositeDisposable> = HashMap()

    /** The same map as [subscriptions]. */
    @JvmField
    val lifecycleDisposables: MutableMap<Any, CompositeDisposable> = subscriptions

    /**
     * Synchronized so that two threads asking for a new id get the same subject.
     */
    @Synchronized
    private fun subject(id: Int): PublishSubject<Any> = subjects.getOrPut(id) { PublishSubject.create() }

    /** Hands every value posted under [id] to [consumer], until [owner]'s subscriptions are disposed. */
    @JvmStatic
    fun subscribe(id: Int, owner: Any, consumer: Consumer<Any>) {
        val disposable = subject(id).subscribe(consumer)
        synchronized(subscriptions) {
            // Each owner's subscriptions share one CompositeDisposable, so a single dispose ends
            // all of them.
            subscriptions.getOrPut(owner) { CompositeDisposable() }.add(disposable)
        }
    }

    /** Sends [payload] to the consumers of [id]. */
    @JvmStatic
    fun post(id: Int, payload: Any) {
        subject(id).onNext(payload)
    }

    /** Same as [post]. */
    @JvmStatic
    fun track(id: Int, payload: Any) = post(id, payload)

    /** Same as [post]. */
    @JvmStatic
    fun limitedReached(id: Int, payload: Any) = post(id, payload)
}
