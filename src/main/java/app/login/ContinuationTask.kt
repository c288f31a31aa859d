/*
 * Runs one of several coroutine bodies, picked by variant. The bodies cover: streaming a store's
 * state into a collector; sending an update to a store's actor and awaiting the reply; loading
 * checkpoint rules and workflows one by one or in parallel; opening secure storage from a key;
 * waiting for prefetched blobs; forwarding a channel-backed producer into a collector; holding a
 * window listener until a channel closes; launching a share chooser; and recovering and aliasing a
 * stored user id. invoke has create copy the captured fields into a fresh task, then runs
 * invokeSuspend from resumeState 0. Before each suspending call, a body stores its next state in
 * resumeState and its live locals in firstArg or secondArg. Variants 3, 6 and 10 start tasks of
 * variants 2, 5 and 9.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import channels.ChannelKit
import channels.ClosedState
import channels.FailedState
import channels.ProducerTask
import checkpoints.CheckpointLoader
import collectionutils.CollectionSizes
import concurrency.ConcurrencyKit
import continuation.Resumption
import core.FailureResult
import core.ResultChecks
import core.Results
import executors.DirectExecutor
import flowchannels.ChannelHolder
import flows.FlowKit
import flows.StateHolder
import flows.ThrowingCollector
import flows.ValueCollector
import flowsteps.FlowStep
import functions.WorkflowClient
import identity.IdentityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import logging.LogHub
import logging.LogLevelHolder
import matchers.KeyMatcher
import operators.FlowOperator
import pairs.ShareContext
import prefs.StoredValue
import purchases.CallbackTask
import purchases.LogLevel
import purchases.PurchasesException
import references.MethodReference
import app.remoteconfig.BlobEntry
import remoteconfig.BlobRequest
import app.remoteconfig.BlobStore
import app.remoteconfig.PrefetchCache
import app.remoteconfig.Snapshot
import remoteconfig.Topic
import securestorage.SecureStorage
import sharestate.ShareState
import sharing.ShareHandler
import steps.StepLambda
import app.userstore.UserStoreTask
import suspending.SuspendBlock
import windowbackend.WindowBackend
import windowing.ActivityLauncher
import windowing.WindowListener
import workflows.WorkflowRepository

// One class for several coroutine bodies; variant selects the body, resumeState the suspension point.
class ContinuationTask : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction and read by create and invokeSuspend to choose the body. The
     * four-argument constructor sets 14, which both of them handle in their else branch.
     */
    @JvmField
    val variant: Int

    /**
     * Holds a captured argument, and also a local that must outlive a suspension. Examples are the
     * name in variants 2 and 9, the char array in variant 4, the snapshot in variant 6 and the
     * loaded state in variant 0.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Usually holds the receiver that create received (scope, collector or producer) or a captured
     * argument. Variants 0 and 11 clear it to null before their final suspension.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * The object a body works against, such as a store, loader, repository, channel holder,
     * activity, map or the onDone callback. It is never reassigned after construction.
     */
    @JvmField
    val context: Any?

    constructor(analytics: Analytics?, userId: String?, onDone: Function0<Any?>?, completion: Resumption?) : super(2, completion) {
        // Captures analytics, the current user id and the callback that runs when recovery is
        // over.
        variant = 14
        firstArg = analytics
        secondArg = userId
        context = onDone
    }

    /**
     * The transform stays in firstArg. For variant 1, create later puts the caller's scope into
     * secondArg.
     */
    constructor(store: DataStoreCore?, transform: Function2<Any?, Any?, Any?>?, completion: Resumption?) : super(2, completion) {
        variant = 1
        context = store
        firstArg = transform
    }

    /**
     * Only the store is captured. For variant 0, the collector arrives through create's value.
     */
    constructor(store: DataStoreCore?, completion: Resumption?) : super(2, completion) {
        variant = 0
        context = store
    }

    /**
     * create uses this for variants 7, 8 and 13, whose inputs are all captured up front and which
     * ignore the receiver.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Resumption?, variant: Int) : super(2, completion) {
        this.variant = variant
        firstArg = first
        secondArg = second
        context = third
    }

    /**
     * Leaves firstArg null so a body can use it for a saved local. create uses this for variants
     * 2, 4, 6 and 9, and variants 3 and 10 use it to build their variant-2 and variant-9 children.
     */
    constructor(second: Any?, third: Any?, completion: Resumption?, variant: Int) : super(2, completion) {
        this.variant = variant
        secondArg = second
        context = third
    }

    // The flag only tells this overload apart from the one above.
    constructor(first: Any?, third: Any?, completion: Resumption?, variant: Int, flag: Boolean) : super(2, completion) {
        // Leaves secondArg null. The create branches for variants 3, 5, 10, 11 and 12 fill it with
        // the receiver right after construction.
        this.variant = variant
        firstArg = first
        context = third
    }

    /**
     * The receiver type depends on the variant: a ValueCollector for 0, a ProducerTask for 12 and
     * a CoroutineScope otherwise. create builds a fresh instance, so repeated invocations never share
     * resume state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(
                p1 as ValueCollector,
                p2 as Resumption,
            ) as ContinuationTask).invokeSuspend(Unit)
            // Variant 12 expects a ProducerTask as receiver, because its body registers a listener
            // for that producer and waits for its channel to close.
            12 -> (create(
                p1 as ProducerTask,
                p2 as Resumption,
            ) as ContinuationTask).invokeSuspend(Unit)
            else -> (create(
                p1 as CoroutineScope,
                p2 as Resumption,
            ) as ContinuationTask).invokeSuspend(Unit)
        }
    }

    /**
     * Copies the captured fields into a new task of the same variant, so its resumeState starts at
     * 0. The value is kept in secondArg only for variants 0, 1, 3, 5, 10, 11 and 12, whose bodies
     * read a receiver. The other variants drop it.
     */
    override fun create(value: Any?, completion: Resumption?): Resumption {
        return when (variant) {
            0 -> {
                val task = ContinuationTask(context as DataStoreCore, completion)
                task.secondArg = value
                task
            }
            1 -> {
                val task = ContinuationTask(context as DataStoreCore, firstArg as Function2<Any?, Any?, Any?>, completion)
                task.secondArg = value
                task
            }
            // For variant 2 the name sits in secondArg, so it goes in as the constructor's second
            // argument, which leaves firstArg free for the saved name.
            2 -> ContinuationTask(secondArg as String, context as CheckpointLoader, completion, 2)
            3 -> {
                val task = ContinuationTask(firstArg as Set<*>, context as CheckpointLoader, completion, 3, false)
                task.secondArg = value
                task
            }
            4 -> ContinuationTask(secondArg as String, context as Context, completion, 4)
            5 -> {
                val task = ContinuationTask(firstArg as ArrayList<*>, context as PrefetchCache, completion, 5, false)
                task.secondArg = value
                task
            }
            6 -> ContinuationTask(secondArg as BlobStore, context as Topic, completion, 6)
            7 -> ContinuationTask(firstArg as BlobStore, secondArg as Topic, context as String, completion, 7)
            8 -> ContinuationTask(firstArg as WorkflowClient, secondArg as String, context as WorkflowRepository, completion, 8)
            9 -> ContinuationTask(secondArg as String, context as WorkflowRepository, completion, 9)
            10 -> {
                val task = ContinuationTask(firstArg as ArrayList<*>, context as WorkflowRepository, completion, 10, false)
                task.secondArg = value
                task
            }
            11 -> {
                val task = ContinuationTask(firstArg as ValueCollector, context as ChannelHolder, completion, 11, false)
                task.secondArg = value
                task
            }
            12 -> {
                val task = ContinuationTask(firstArg as ActivityLauncher, context as Activity, completion, 12, false)
                task.secondArg = value
                task
            }
            13 -> ContinuationTask(firstArg as ShareHandler, secondArg as ShareContext, context as Map<*, *>, completion, 13)
            else -> ContinuationTask(firstArg as Analytics?, secondArg as String?, context as Function0<Any?>?, completion)
        }
    }

    /**
     * Each branch is a state machine keyed by resumeState. State 0 is the first run; higher states
     * mark which suspending call has just returned; a state the branch does not expect raises
     * IllegalStateException through error. When a call returns COROUTINE_SUSPENDED, that marker is
     * returned to the caller unchanged. The later resume passes the outcome in result, and
     * ResultChecks.throwIfFailure checks it before use.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            // Streams the store's data into the collector. State 1 resumes after the first read,
            // state 2 after emitting a loaded value, and state 3 after collecting the operator
            // chain built below.
            0 -> {
                val repo = context as DataStoreCore
                val state = resumeState
                val suspended = COROUTINE_SUSPENDED
                val current: StoreState
                val flow: ValueCollector
                // Resuming after the first emit restores the loaded state and collector saved
                // before suspending. It then goes on to build the chain.
                if (state == 2) {
                    current = firstArg as LoadedState
                    flow = secondArg as ValueCollector
                    ResultChecks.throwIfFailure(result)
                } else {
                    val loaded: Any?
                    when (state) {
                        0 -> {
                            ResultChecks.throwIfFailure(result)
                            flow = secondArg as ValueCollector
                            secondArg = flow
                            resumeState = 1
                            // The first read runs as StoreStep variant 2 inside the coroutine
                            // context of the store's scope. The state it returns decides whether
                            // one value is emitted before the chain.
                            loaded = ConcurrencyKit.runWithin(repo.scope.coroutineContext, StoreStep(repo, null, 2), this)
                            // If the read finished without suspending, loaded already holds its
                            // state and execution continues at once.
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            flow = secondArg as ValueCollector
                            ResultChecks.throwIfFailure(result)
                            loaded = result
                        }
                        3 -> {
                            ResultChecks.throwIfFailure(result)
                            return Unit
                        }
                        else -> {
                            error("call to 'resume' before 'invoke' with coroutine")
                        }
                    }
                    current = loaded as StoreState
                    // A loaded state emits its value first. current and flow are saved in the
                    // fields so the state-2 resume can find them.
                    if (current is LoadedState) {
                        secondArg = flow
                        firstArg = current
                        resumeState = 2
                        if (flow.emitValue(current.value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // An uninitialized state raises an error, a failed read rethrows its
                        // stored error, and a final state completes with Unit without collecting
                        // anything.
                        if (current is UninitializedState) {
                            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (current is FailedReadState) {
                            throw current.error
                        }
                        if (current is FinalState) {
                            return Unit
                        }
                    }
                }
                // The chain nests FlowOperator stages around the store's cached StateHolder in
                // this order: StoreStep, StepLambda, StoreAction given current, a FlowStep, then
                // StoreCompletion. The integer codes are passed through unchanged to each stage.
                val stateFlow = repo.cache.target as StateHolder
                val first = FlowOperator(StoreStep(repo, null, 0), stateFlow, 18, false)
                val second = FlowOperator(first, StepLambda(2, null), 20, false)
                val third = FlowOperator(second, StoreAction(current, null, 0), 19, false)
                val step = FlowStep(6, third)
                val fourth = FlowOperator(step, StoreCompletion(repo, null), 17, false)
                // The saved locals are cleared before the last suspension. A state-3 resume only
                // checks the result and returns Unit, so it needs neither of them.
                secondArg = null
                firstArg = null
                resumeState = 3
                // A ThrowingCollector is never collected into; its stored error is thrown in place
                // of the collection.
                if (flow is ThrowingCollector) {
                    throw flow.error
                }
                val collected = fourth.collectInto(flow, this)
                if (collected !== suspended) {
                    return Unit
                }
                suspended
            }
            // Queues an update for the store's actor and waits for the answer. State 0 builds an
            // UpdateMessage from the transform, a new deferred, the cache's current state and the
            // caller's coroutine context. State 1 returns the awaited value.
            1 -> {
                val repo = context as DataStoreCore
                val state = resumeState
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwIfFailure(result)
                        return result
                    }
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwIfFailure(result)
                    val scope = secondArg as CoroutineScope
                    val deferred = ConcurrencyKit.newDeferred()
                    val currentState = repo.cache.currentState
                    val message = UpdateMessage(firstArg as Function2<Any?, Any?, Any?>, deferred, currentState, scope.coroutineContext)
                    val actor = repo.actor
                    // offer does not suspend. A closed channel throws its cause, or
                    // ClosedSendChannelException if it closed normally. Any other failed offer raises
                    // "Check failed", and the deferred is never awaited.
                    val offered = actor.queue.offer(message)
                    if (offered is ClosedState) {
                        val cause = offered.cause
                        throw cause ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    if (offered !is FailedState) {
                        // The pending counter is a run guard. Only the sender that moves it from 0
                        // launches the consumer (UserStoreTask variant 7) in the actor's scope. A
                        // sender that finds the count above zero relies on the consumer already
                        // running.
                        if ((actor.pending.target as AtomicInteger).getAndIncrement() == 0) {
                            ConcurrencyKit.launchIn(actor.scope as CoroutineScope, UserStoreTask(actor, 7))
                        }
                        resumeState = 1
                        // resumeState is set to 1 before awaiting, so a resume takes the state-1
                        // path and returns the deferred's value as this body's result.
                        var awaited = deferred.awaitResult(this)
                        val suspended = COROUTINE_SUSPENDED
                        if (awaited === suspended) {
                            awaited = suspended
                        }
                        return awaited
                    }
                    error("Check failed.")
                }
                null
            }
            // Loads one checkpoint-rules entry and pairs it with its name. For example, the name a
            // with a loaded value v gives Pair(a, v).
            2 -> {
                val state = resumeState
                val name: String
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the name is read back from firstArg, where state 0 saved it before
                    // suspending.
                    name = firstArg as String
                    ResultChecks.throwIfFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    name = secondArg as String
                    val cache = context as CheckpointLoader
                    firstArg = name
                    resumeState = 1
                    val blobStore = cache.blobStore
                    val topic = Topic.CheckpointRules
                    val matcher = KeyMatcher(3, name)
                    // The read runs on the blob store's dispatcher as a BlobRequest for
                    // Topic.CheckpointRules. It is given KeyMatcher built with code 3 and the
                    // name.
                    loaded = ConcurrencyKit.runWithin(blobStore.dispatcher, BlobRequest(blobStore, topic, name, matcher, null, 0), this)
                    val suspended = COROUTINE_SUSPENDED
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                Pair(name, loaded)
            }
            // Starts one variant-2 task per name in the receiver scope, then waits on all of them
            // together. The result is what ConcurrencyKit.awaitEach returns for those tasks.
            3 -> {
                val state = resumeState
                var awaited: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwIfFailure(result)
                        awaited = result
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        awaited = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val scope = secondArg as CoroutineScope
                    val names = firstArg as Set<*>
                    val cache = context as CheckpointLoader
                    // The task list is presized from the set through
                    // CollectionSizes.sizeOrDefault, with 10 as the default argument. An empty set
                    // starts no tasks and passes an empty list to awaitEach.
                    val list = ArrayList<Any?>(CollectionSizes.sizeOrDefault(names, 10))
                    for (s in names) {
                        // Each child gets a null completion and is started in the receiver scope
                        // before any child is awaited.
                        list.add(ConcurrencyKit.startAsync(scope, ContinuationTask(s as String, cache, null, 2)))
                    }
                    resumeState = 1
                    awaited = ConcurrencyKit.awaitEach(list, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (awaited === suspended) {
                        awaited = suspended
                    }
                }
                awaited
            }
            // Opens secure storage using the key's characters as the password. Once the storage
            // call finishes, whether it returns or throws, the char array is filled with zero
            // characters. A GeneralSecurityException is logged and gives null; any other throwable
            // is rethrown after the wipe.
            4 -> {
                val state = resumeState
                val chars: CharArray
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    chars = firstArg as CharArray
                } else {
                    ResultChecks.throwIfFailure(result)
                    val key = secondArg as String
                    val derived: CharArray?
                    if (key.isBlank()) {
                        LogHub.logger.error("Cannot derive an IAM storage password from a blank API key. IAM login will be unavailable.", null)
                        derived = null
                    } else {
                        derived = key.toCharArray()
                    }
                    if (derived == null) {
                        return null
                    }
                    chars = derived
                }
                val storage: SecureStorage
                try {
                    val created: Any?
                    if (state != 0) {
                        ResultChecks.throwIfFailure(result)
                        created = result
                    } else {
                        val factory = SecureStorage.factory
                        val appContext = context as Context
                        // The array is saved to firstArg before suspending, so the resumed call
                        // can still wipe it after creation finishes.
                        firstArg = chars
                        resumeState = 1
                        // The factory receives the app context, the password chars, a fixed store
                        // name, Dispatchers and Dispatchers.IO.
                        created = factory.create(appContext, chars, "revenuecat", Dispatchers, Dispatchers.IO, this)
                        val suspended = COROUTINE_SUSPENDED
                        if (created === suspended) {
                            return suspended
                        }
                    }
                    storage = created as SecureStorage
                } catch (e: GeneralSecurityException) {
                    // The inner try wipes the array even when logging itself throws, then rethrows
                    // that throwable.
                    try {
                        LogHub.logger.error("Failed to initialize IAM secure storage; IAM login will be unavailable.", e)
                    } catch (t: Throwable) {
                        chars.fill('\u0000')
                        throw t
                    }
                    chars.fill('\u0000')
                    return null
                } catch (t: Throwable) {
                    chars.fill('\u0000')
                    throw t
                }
                chars.fill('\u0000')
                storage
            }
            // Starts one UserStoreTask variant 8 per id against the prefetch cache and waits for
            // all of them. It returns true only if every result is true. For results true, false,
            // true the loop returns false at the second item; an empty collection gives true.
            5 -> {
                val state = resumeState
                val awaited: Any?
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                    awaited = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    val scope = secondArg as CoroutineScope
                    val list = firstArg as ArrayList<*>
                    val cache = context as PrefetchCache
                    val jobs = ArrayList<Any?>(CollectionSizes.sizeOrDefault(list, 10))
                    val size = list.size
                    var index = 0
                    while (index < size) {
                        val item = list[index]
                        index++
                        val id = item as String
                        jobs.add(ConcurrencyKit.startAsync(scope, UserStoreTask(cache, id, 8)))
                    }
                    resumeState = 1
                    awaited = ConcurrencyKit.awaitEach(jobs, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                val results = awaited as Iterable<*>
                if (results is Collection<*> && results.isEmpty()) {
                    return true
                }
                for (item in results) {
                    if (!(item as Boolean)) {
                        return false
                    }
                }
                true
            }
            // Reads the committed snapshot for a topic, waits for its pending blobs, then reads
            // again. If the new read differs from the snapshot under equals, it logs and repeats
            // with the newer one. It returns once two reads in a row are equal. A null snapshot,
            // read at first or later, ends the loop and returns null.
            6 -> {
                val blobStore = secondArg as BlobStore
                val topic = context as Topic
                val state = resumeState
                val suspended = COROUTINE_SUSPENDED
                var snapshot: Snapshot?
                when (state) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)
                        resumeState = 1
                        val read = BlobStore.readCommitted(blobStore, topic, this)
                        if (read === suspended) {
                            return suspended
                        }
                        snapshot = read as Snapshot?
                    }
                    1 -> {
                        ResultChecks.throwIfFailure(result)
                        snapshot = result as Snapshot?
                    }
                    // State 2 resumes after the prefetch wait and still has to reread; state 3
                    // already holds the reread in result. Both compare against the snapshot saved
                    // in firstArg and then rejoin the loop.
                    2, 3 -> {
                        val previous = firstArg as Snapshot?
                        ResultChecks.throwIfFailure(result)
                        val reread: Any?
                        if (state == 2) {
                            firstArg = previous
                            resumeState = 3
                            reread = BlobStore.readCommitted(blobStore, topic, this)
                            if (reread === suspended) {
                                return suspended
                            }
                        } else {
                            reread = result
                        }
                        val latest = reread as Snapshot?
                        if (latest == previous) {
                            return previous
                        }
                        val level = LogLevel.VERBOSE
                        val logger = LogHub.logger
                        if (LogLevelHolder.level.compareTo(level) <= 0) {
                            logger.verbose(androidx.datastore.preferences.protobuf.c.s(level,
                                    StringBuilder("[Purchases] - ")),
                                    "Committed '" + topic.key() + "' changed during prefetch wait; re-awaiting.")
                        }
                        snapshot = latest
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                while (snapshot != null) {
                    val pending = ArrayList<Any?>()
                    // Keeps the blob ids of pending entries and skips null ids. For example,
                    // entries with pending true, false, true and ids x, y, null give the id list
                    // x.
                    for (entry in snapshot.blobs.values) {
                        if ((entry as BlobEntry).pending) {
                            pending.add(entry)
                        }
                    }
                    val ids = ArrayList<Any?>()
                    val size = pending.size
                    var index = 0
                    while (index < size) {
                        val entry = pending[index]
                        index++
                        val id = (entry as BlobEntry).blobId
                        if (id != null) {
                            ids.add(id)
                        }
                    }
                    // With no pending ids the wait is skipped and the snapshot is reread at once.
                    if (!ids.isEmpty()) {
                        val level = LogLevel.VERBOSE
                        val logger = LogHub.logger
                        if (LogLevelHolder.level.compareTo(level) <= 0) {
                            logger.verbose(androidx.datastore.preferences.protobuf.c.s(level,
                                    StringBuilder("[Purchases] - ")),
                                    "Awaiting " + ids.size + " prefetch blob(s) for topic '" + topic.key()
                                    + "'.")
                        }
                        val cache = blobStore.prefetchCache
                        firstArg = snapshot
                        resumeState = 2
                        // The wait runs as a variant-5 task through ConcurrencyKit.withScope. Its
                        // boolean result is not checked; the reread follows in either case.
                        if (ConcurrencyKit.withScope(ContinuationTask(ids, cache, null, 5, false), this) === suspended) {
                            return suspended
                        }
                    }
                    // The snapshot is saved again because a state-3 resume compares the reread
                    // against firstArg.
                    firstArg = snapshot
                    resumeState = 3
                    val reread = BlobStore.readCommitted(blobStore, topic, this)
                    if (reread === suspended) {
                        return suspended
                    }
                    val latest = reread as Snapshot?
                    if (latest == snapshot) {
                        break
                    }
                    val level = LogLevel.VERBOSE
                    val logger = LogHub.logger
                    if (LogLevelHolder.level.compareTo(level) <= 0) {
                        logger.verbose(androidx.datastore.preferences.protobuf.c.s(level,
                                StringBuilder("[Purchases] - ")),
                                "Committed '" + topic.key() + "' changed during prefetch wait; re-awaiting.")
                    }
                    snapshot = latest
                }
                snapshot
            }
            // Reads one keyed entry of a topic through BlobStore.readTopic and returns whatever
            // that call produces.
            7 -> {
                val state = resumeState
                var read: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwIfFailure(result)
                        read = result
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        read = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val blobStore = firstArg as BlobStore
                    val topic = secondArg as Topic
                    val key = context as String
                    resumeState = 1
                    read = BlobStore.readTopic(blobStore, topic, key, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (read === suspended) {
                        read = suspended
                    }
                }
                read
            }
            // Passes the workflow name to the client together with a bound reference to the
            // repository's resolveWorkflowBody. The client's result is discarded and the body
            // returns Unit.
            8 -> {
                val state = resumeState
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    val client = firstArg as WorkflowClient
                    val name = secondArg as String
                    val resolver = MethodReference(2, context as WorkflowRepository, WorkflowRepository::class.java, "resolveWorkflowBody",
                            "resolveWorkflowBody(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, 0, 1)
                    resumeState = 1
                    val resolved = client.invoke(name, resolver, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (resolved === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Loads one workflow by name from the repository and returns Pair(name, loaded). The
            // name is saved to firstArg across the suspension.
            9 -> {
                val state = resumeState
                val name: String
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    name = firstArg as String
                    ResultChecks.throwIfFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    name = secondArg as String
                    val repo = context as WorkflowRepository
                    firstArg = name
                    resumeState = 1
                    loaded = repo.loadWorkflow(name, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                Pair(name, loaded)
            }
            // Works like variant 3 for workflows but removes duplicates first. toSet keeps first
            // occurrences in order, so the names a, b, a start two variant-9 tasks, for a and then
            // b.
            10 -> {
                val state = resumeState
                var awaited: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwIfFailure(result)
                        awaited = result
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        awaited = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val scope = secondArg as CoroutineScope
                    val names: Iterable<*> = (firstArg as ArrayList<*>).toSet().toList()
                    val repo = context as WorkflowRepository
                    val list = ArrayList<Any?>(CollectionSizes.sizeOrDefault(names, 10))
                    for (s in names) {
                        list.add(ConcurrencyKit.startAsync(scope, ContinuationTask(s as String, repo, null, 9)))
                    }
                    resumeState = 1
                    awaited = ConcurrencyKit.awaitEach(list, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (awaited === suspended) {
                        awaited = suspended
                    }
                }
                awaited
            }
            // Runs a producer over a new channel and forwards everything it emits into the
            // collector. The holder's capacity is used as it is, except that -3 becomes -2. The
            // channel also gets the holder's overflow setting and code 4. The producer runs in the
            // receiver scope's context combined with the holder's context.
            11 -> {
                val scope = secondArg as CoroutineScope?
                val state = resumeState
                var outcome: Any? = Unit
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val flow = firstArg as ValueCollector
                    val holder = context as ChannelHolder
                    val holderContext = holder.context
                    val capacity = holder.capacity
                    val adjusted = if (capacity == -3) -2 else capacity
                    val overflow = holder.overflow
                    val producer = UserStoreTask(holder, 13)
                    val channel = ChannelKit.create(adjusted, overflow, 4)
                    val combined = ConcurrencyKit.combineContext(scope, holderContext)
                    val task = ProducerTask(combined, channel)
                    // CoroutineStart.ATOMIC schedules the producer so it cannot be cancelled
                    // before it starts running. UserStoreTask variant 13 over the holder is its
                    // body.
                    task.begin(CoroutineStart.ATOMIC, task, producer)
                    // The scope is cleared once the producer is running, because the resume path
                    // never reads it.
                    secondArg = null
                    resumeState = 1
                    val emitted = FlowKit.emitAllFrom(flow, task, true, this)
                    val suspended = COROUTINE_SUSPENDED
                    if ((if (emitted !== suspended) outcome else emitted) === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
            // Registers a WindowListener for the producer with the launcher's backend for the
            // activity, using a DirectExecutor. It then suspends in ChannelKit.awaitClose until
            // the producer's channel closes. CallbackTask variant 11, holding the launcher and
            // listener, is passed as the close action.
            12 -> {
                val launcher = firstArg as ActivityLauncher
                val state = resumeState
                if (state != 0) {
                    if (state != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    val producer = secondArg as ProducerTask
                    val listener = WindowListener(0, producer)
                    (launcher.backend as WindowBackend).register(context as Activity, DirectExecutor(), listener)
                    val unregister = CallbackTask(launcher, 11, listener)
                    resumeState = 1
                    val closed = ChannelKit.awaitClose(producer, unregister, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (closed === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Builds an intent from the map on the handler's dispatcher and opens a chooser with
            // it. A failure other than CancellationException marks the tracked ShareState
            // finished, clears its pending value and reports Share failed with the error.
            13 -> {
                val args = secondArg as ShareContext
                val reporter = args.reporter
                val tracker = args.tracker
                val handler = firstArg as ShareHandler
                val state = resumeState
                if (state != 0 && state != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                if (state == 0) {
                    ResultChecks.throwIfFailure(result)
                }
                // The state check sits outside the try, so a bad state is never reported as a
                // failed share.
                val failure: Throwable = try {
                    val intent: Any?
                    if (state != 0) {
                        ResultChecks.throwIfFailure(result)
                        intent = result
                    } else {
                        val dispatcher = handler.dispatcher
                        val action = StoreAction(handler, context as Map<*, *>, null, 7)
                        resumeState = 1
                        intent = ConcurrencyKit.runWithin(dispatcher, action, this)
                        val suspended = COROUTINE_SUSPENDED
                        if (intent === suspended) {
                            return suspended
                        }
                    }
                    ShareHandler.launchChooser(handler, intent as Intent)
                    val error = Results.exceptionOf(Unit) ?: return Unit
                    val shareState = tracker.payload as ShareState
                    shareState.finished.set(true)
                    shareState.pending = null
                    reporter.report("Share failed", error.message, error)
                    return Unit
                } catch (e: CancellationException) {
                    // Cancellation is rethrown rather than captured, so cancelling the caller is
                    // not reported as a failed share.
                    throw e
                } catch (e: Throwable) {
                    e
                }
                val error = Results.exceptionOf(FailureResult(failure)) ?: return Unit
                val shareState = tracker.payload as ShareState
                shareState.finished.set(true)
                shareState.pending = null
                reporter.report("Share failed", error.message, error)
                Unit
            }
            else -> {
                // Fetches stored values and decodes the stored user id. When that id exists and
                // differs from the current userId, it is aliased through the IdentityManager. An
                // Exception from the fetch, or a PurchasesException from aliasing, is logged
                // rather than thrown, and Analytics.complete with onDone runs afterwards.
                val onDone = context as Function0<Any?>
                val analytics = firstArg as Analytics
                val state = resumeState
                val suspended = COROUTINE_SUSPENDED
                var retrieveError: Exception? = null
                var aliasError: PurchasesException? = null
                when (state) {
                    0, 1 -> {
                        if (state == 0) {
                            ResultChecks.throwIfFailure(result)
                        }
                        var stored: Map<String, Any?>? = null
                        try {
                            val loaded: Any?
                            if (state == 0) {
                                resumeState = 1
                                loaded = Analytics.fetchStoredValues(analytics, this)
                                if (loaded === suspended) {
                                    return suspended
                                }
                            } else {
                                ResultChecks.throwIfFailure(result)
                                loaded = result
                            }
                            stored = loaded as Map<String, Any?>?
                        } catch (e: Exception) {
                            retrieveError = e
                        }
                        if (retrieveError == null) {
                            // stored is only dereferenced when the fetch produced no exception.
                            val value = stored!!["com.revenuecat.purchases.app_user_id"] as StoredValue?
                            val bytes = value?.bytes
                            // The stored bytes are decoded with Charsets.UTF_8. With no
                            // entry or no bytes, userId stays null.
                            val userId = if (bytes != null) String(bytes, Charsets.UTF_8) else null
                            // Example: stored id u1 with current id u2 triggers aliasing. A
                            // matching id, or no stored id, skips it and goes straight to
                            // completion.
                            if (userId != null && userId != secondArg as String?) {
                                try {
                                    val level = LogLevel.DEBUG
                                    val logger = LogHub.logger
                                    if (LogLevelHolder.level.compareTo(level) <= 0) {
                                        logger.debug("[Purchases] - " + level.name,
                                                "Aliasing Blockstore user ID: " + userId + " with current UserID")
                                    }
                                    val identity = analytics.target as IdentityManager
                                    // State 2 marks the alias call. Its resume only checks the
                                    // result, and only a PurchasesException from it is caught and
                                    // logged.
                                    resumeState = 2
                                    if (identity.aliasUser(userId, this) === suspended) {
                                        return suspended
                                    }
                                } catch (e: PurchasesException) {
                                    aliasError = e
                                }
                            }
                        }
                    }
                    2 -> {
                        try {
                            ResultChecks.throwIfFailure(result)
                        } catch (e: PurchasesException) {
                            aliasError = e
                        }
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // A read error is logged in preference to an alias error. Both cannot be set
                // together, because aliasing is only tried after a successful read.
                if (retrieveError != null) {
                    LogHub.logger.error("Failed to retrieve Block store data. Will not recover userId. Error: "
                            + retrieveError.message, retrieveError)
                } else if (aliasError != null) {
                    LogHub.logger.error("Failed to alias Block store user ID: " + aliasError.message
                            + ". Underlying error: " + aliasError.error.underlyingErrorMessage
                            + ". Any purchases on previous anonymous user will not be recovered.", aliasError)
                }
                // Runs last on each path that reaches here, so onDone is handled whether recovery
                // succeeded, was skipped or failed with a logged error.
                Analytics.complete(analytics, onDone)
                Unit
            }
        }
    }

    /**
     * The suspension point of the current body. It is 0 before the first run and is set just
     * before each suspending call, so the next invokeSuspend continues after that call. Tasks
     * built by create always start at 0.
     */
    @JvmField
    var resumeState: Int = 0
}
