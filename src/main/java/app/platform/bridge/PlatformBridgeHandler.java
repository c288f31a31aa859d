/*
 * Implements many unrelated roles in one class: the int kind picks the role an instance plays and
 * target holds the object that role works on. Channel roles register a child handler on a Flutter
 * message channel in their constructor, and incoming calls then reach onMethodCall, which
 * dispatches on kind to the localization, mouse cursor, system platform and platform view
 * handlers. Other methods forward logging, messaging, state publication, binder service calls,
 * ETag payload caching and signature checks to whatever target holds. Most methods cast target to
 * the type their role expects, so calling one on an instance built for another role throws
 * ClassCastException.
 */
package app.platform.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import blockrequests.DeleteBytesRequest;
import blockrequests.RetrieveBytesRequest;
import blockrequests.StoreBytesRequest;

import blockstore.BlockstoreClient;
import blockstore.BlockstoreService;
import blockstore.ClientSettings;
import blockstore.ResultCallback;

import callbacks.ResizeCallback;

import collections.MapBuilders;

import common.ByteChecks;
import common.ChannelCall;
import common.SizeSpec;

import compat.DecodeRequest;
import compat.HeaderListener;
import compat.TaskDescriptions;

import continuations.ResumeFrame;

import coroutines.Resumable;

import datastore.CollectorAdapter;
import datastore.Data;
import datastore.Final;
import datastore.ReadFailure;
import datastore.State;
import datastore.Store;
import datastore.Uninitialized;

import embedding.BackHandlingDelegate;

import engine.EngineExecutor;
import engine.MessengerDelegate;

import events.EventChannel;

import filters.SiblingFilter;

import flow.DataFlow;
import flow.Emitter;
import flow.MutableState;

import flowinternal.NullMarker;

import functions.Transform;

import hashing.Algorithm;
import hashing.ByteTransforms;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

import keysets.SpecHolder;

import lang.Pair;

import logs.ErrorLog;

import logsink.LogSink;

import messaging.BinaryHandler;
import messaging.DefaultCodec;
import messaging.MessageHandler;
import messaging.Messenger;
import messaging.MethodCallHandler;
import messaging.ReplyCallback;
import messaging.TaskQueueOptions;

import navigation.BackDispatcherOwner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parcels.SafeParcel;

import platformviews.CreationRequest;

import printing.HtmlRenderer;
import printing.PrintJob;

import purchaselog.LogHandler;

import purchases.PendingPurchase;
import purchases.PurchaseStatus;

import sdk.LogEntry;
import sdk.LogLevel;
import sdk.RecordListener;
import sdk.Subscriber;

import shared.Util;

import signin.SignInClient;
import signin.SignInService;

import support.ChannelSupport;
import support.ParcelRequest;

import systemchannels.ChannelHandler;
import systemchannels.ClipboardFormat;
import systemchannels.MethodResult;
import systemchannels.OverlayStyle;
import systemchannels.PlatformViewsHandler;
import systemchannels.ResizeRequest;
import systemchannels.TouchEvent;

import taskqueue.TaskQueue;

import transforms.UpdateBlock;

/**
 * Shared implementation behind several channel, logging and storage roles;
 * {@code kind} selects which role an instance plays.
 */
public class PlatformBridgeHandler implements LogHandler, Messenger, RecordListener, DataFlow, Store, MessageHandler, MethodCallHandler {
    /**
     * Role selector, fixed at construction and read by the constructors, onMethodCall and
     * callService to choose a branch.
     */
    public final int kind;
    /**
     * Role-specific collaborator or state whose runtime type depends on kind and is cast at every
     * use; within this class only claimPendingPurchase reassigns it after construction, setting it
     * to null.
     */
    public Object target;

    /**
     * Builds a child handler whose target is this instance and registers it on a channel. Kind 29
     * registers a kind-28 child on flutter/platform_views_2, and any other kind registers a
     * kind-24 child on flutter/mousecursor. This instance's own target is not set here, so the
     * child returns early without replying until something assigns target.
     */
    public PlatformBridgeHandler(EngineExecutor messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 29: {
                // The child keeps a back-reference rather than a copy, so it reads this instance's
                // target again on every call and sees a handler assigned after registration.
                PlatformBridgeHandler handler = new PlatformBridgeHandler(28, this);
                new ChannelSupport(messenger, "flutter/platform_views_2", DefaultCodec.INSTANCE, 21).setHandler(handler);
                return;
            }
            default: {
                PlatformBridgeHandler handler = new PlatformBridgeHandler(24, this);
                new ChannelSupport(messenger, "flutter/mousecursor", DefaultCodec.INSTANCE, 21).setHandler(handler);
                return;
            }
        }
    }

    /**
     * Serves platform channel calls for kind 26. target is a ChannelCall whose value holds the
     * ChannelHandler, and a call that arrives while that value is null returns without any reply.
     * Each branch either replies success, replies error, or falls through to notImplemented. A
     * JSONException thrown in a branch that has no catch of its own becomes an error reply whose
     * message starts with "JSON error: ".
     */
    private final void handleSystemMethod(final ChannelCall call, MethodResult result) {
        ChannelCall bridge = (ChannelCall) target;
        if ((ChannelHandler) bridge.value == null) return;
        final String method = (String) call.method;
        final Object arguments = call.value;
        try {
            // Switching on String.hashCode narrows the search to one case, and the equals check
            // inside that case guards against another name with the same hash; a name that fails
            // the check breaks out to notImplemented.
            switch (method.hashCode()) {
                case -1501580720:
                    if (method.equals("SystemNavigator.setFrameworkHandlesBack")) {
                        // The argument is unboxed to a boolean, so a null argument throws
                        // NullPointerException, which the catch below does not handle.
                        boolean enabled = (Boolean) arguments;
                        BackHandlingDelegate backDelegate = ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).c;
                        // With no back-handling delegate the flag is dropped, but the call still
                        // replies success.
                        if (backDelegate != null) backDelegate.setFrameworkHandlesBack(enabled);
                        result.success(null);
                        return;
                    }
                    break;
                case -931781241:
                    if (method.equals("Share.invoke")) {
                        String text = (String) arguments;
                        io.flutter.plugin.platform.e owner = (io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate;
                        // Builds a plain-text ACTION_SEND intent and wraps it in a chooser with no
                        // title, so the user picks the target app; it is started from the
                        // delegate's activity.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", text);
                        owner.a.startActivity(Intent.createChooser(intent, null));
                        result.success(null);
                        return;
                    }
                    break;
                case -766342101:
                    if (method.equals("SystemNavigator.pop")) {
                        Activity activity = ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).a;
                        // A host that exposes a back dispatcher gets a simulated back press, so
                        // its registered callbacks run first; any other activity is finished
                        // directly.
                        if (activity instanceof BackDispatcherOwner) {
                            ((BackDispatcherOwner) activity).getBackDispatcher().onBackPressed();
                        } else {
                            activity.finish();
                        }
                        result.success(null);
                        return;
                    }
                    break;
                case -720677196:
                    if (method.equals("Clipboard.setData")) {
                        // getString throws JSONException when "text" is missing; the outer catch
                        // reports it with the "JSON error: " prefix and no clip is set.
                        String string = ((JSONObject) arguments).getString("text");
                        ClipboardManager clipBoard = (ClipboardManager) ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).a.getSystemService("clipboard");
                        clipBoard.setPrimaryClip(ClipData.newPlainText("text label?", string));
                        result.success(null);
                        return;
                    }
                    break;
                case -577225884:
                    if (method.equals("SystemChrome.setSystemUIChangeListener")) {
                        io.flutter.plugin.platform.e owner2 = (io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate;
                        // A View holds a single system UI visibility listener, so each call
                        // replaces the listener installed by an earlier call on the same decor
                        // view.
                        View decorView = owner2.a.getWindow().getDecorView();
                        decorView.setOnSystemUiVisibilityChangeListener(new io.flutter.plugin.platform.d_2(owner2, decorView));
                        result.success(null);
                        return;
                    }
                    break;
                case -548468504:
                    if (method.equals("SystemChrome.setApplicationSwitcherDescription")) {
                        // The JSONException is caught locally, so a missing primaryColor or label
                        // produces an error reply carrying the bare exception message rather than
                        // the outer prefix.
                        try {
                            JSONObject argumentsMap = (JSONObject) arguments;
                            int color = argumentsMap.getInt("primaryColor");
                            // Zero stays zero, and any other colour has its alpha forced opaque:
                            // 0x2196F3 becomes 0xFF2196F3, so a colour sent without an alpha byte
                            // still renders solid.
                            if (color != 0) {
                                color |= 0xFF000000;
                            }
                            String label = argumentsMap.getString("label");
                            Activity activity2 = ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).a;
                            // Below API 28 the TaskDescription is built with the label, no icon
                            // bitmap and the colour; from API 28 on, TaskDescriptions.create
                            // builds it from the label and colour.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                activity2.setTaskDescription(new ActivityManager.TaskDescription(label, null, color));
                            } else {
                                activity2.setTaskDescription(TaskDescriptions.create(label, color));
                            }
                            result.success(null);
                            return;
                        } catch (JSONException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case -247230243:
                    if (method.equals("HapticFeedback.vibrate")) {
                        try {
                            if (false) {
                                throw (NoSuchFieldException) null;
                            }
                            String type = (String) arguments;
                            // The feedback type string is converted to the int that vibrate takes;
                            // a NoSuchFieldException from that conversion becomes an error reply
                            // carrying its message.
                            int feedbackType = androidx.datastore.preferences.protobuf.c.b(type);
                            ((ChannelHandler) bridge.value).vibrate(feedbackType);
                            result.success(null);
                            return;
                        } catch (NoSuchFieldException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case -215273374:
                    if (method.equals("SystemSound.play")) {
                        try {
                            if (false) {
                                throw (NoSuchFieldException) null;
                            }
                            String soundType = (String) arguments;
                            int soundId = androidx.datastore.preferences.protobuf.c.c(soundType);
                            io.flutter.plugin.platform.e owner3 = (io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate;
                            // Only an id of 1 plays a sound, as the decor view's click effect
                            // (SoundEffectConstants.CLICK is 0); any other id still replies
                            // success without playing anything.
                            if (soundId == 1) {
                                owner3.a.getWindow().getDecorView().playSoundEffect(0);
                            }
                            result.success(null);
                            return;
                        } catch (NoSuchFieldException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case 241845679:
                    if (method.equals("SystemChrome.restoreSystemUIOverlays")) {
                        ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).b();
                        result.success(null);
                        return;
                    }
                    break;
                case 875995648:
                    if (method.equals("Clipboard.hasStrings")) {
                        ClipboardManager clipboard = (ClipboardManager) ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).a.getSystemService("clipboard");
                        boolean hasStrings = false;
                        if (clipboard.hasPrimaryClip()) {
                            ClipDescription description = clipboard.getPrimaryClipDescription();
                            hasStrings = (description != null) && description.hasMimeType("text/*");
                        }
                        JSONObject returnVal = new JSONObject();
                        returnVal.put("value", hasStrings);
                        result.success(returnVal);
                        return;
                    }
                    break;
                case 1128339786:
                    if (method.equals("SystemChrome.setEnabledSystemUIMode")) {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            if (false) {
                                throw (NoSuchFieldException) null;
                            }
                            String argument = (String) arguments;
                            // Parsing goes through a ChannelCall helper given the bridge; a
                            // JSONException or NoSuchFieldException from parsing or from applying
                            // the mode becomes an error reply carrying the exception message.
                            int mode = ChannelCall.parseUiMode(bridge, argument);
                            ((ChannelHandler) bridge.value).setSystemUiMode(mode);
                            result.success(null);
                            return;
                        } catch (JSONException | NoSuchFieldException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case 1390477857:
                    if (method.equals("SystemChrome.setSystemUIOverlayStyle")) {
                        try {
                            if (false) {
                                throw (NoSuchFieldException) null;
                            }
                            JSONObject argumentsMap = (JSONObject) arguments;
                            // The parsed style is handed to the platform delegate; a parse failure
                            // replies with an error and leaves the current style untouched.
                            OverlayStyle style = ChannelCall.parseOverlayStyle(bridge, argumentsMap);
                            ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).a(style);
                            result.success(null);
                            return;
                        } catch (JSONException | NoSuchFieldException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case 1514180520:
                    if (method.equals("Clipboard.getData")) {
                        String contentFormatName = (String) arguments;
                        ClipboardFormat format = null;
                        // A null format name passes a null format to getClipboardData. An unknown
                        // name replies with an error naming it and returns before the clipboard is
                        // read.
                        if (contentFormatName != null) {
                            try {
                                format = ClipboardFormat.fromValue(contentFormatName);
                            } catch (NoSuchFieldException ex) {
                                result.error("error", "No such clipboard content format: " + contentFormatName, null);
                                return;
                            }
                        }
                        CharSequence content = ((ChannelHandler) bridge.value).getClipboardData(format);
                        // An empty clipboard replies success(null) rather than a map, so the
                        // caller receives null and not a map with a null "text".
                        if (content != null) {
                            JSONObject res = new JSONObject();
                            res.put("text", content);
                            result.success(res);
                        } else {
                            result.success(null);
                        }
                        return;
                    }
                    break;
                case 1674312266:
                    if (method.equals("SystemChrome.setEnabledSystemUIOverlays")) {
                        try {
                            JSONArray argumentsList = (JSONArray) arguments;
                            // The overlay list is parsed in full before anything is applied, so an
                            // invalid entry replies with an error and changes no overlays.
                            ArrayList overlays = ChannelCall.parseOverlays(bridge, argumentsList);
                            ((ChannelHandler) bridge.value).setSystemUiOverlays(overlays);
                            result.success(null);
                            return;
                        } catch (JSONException | NoSuchFieldException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case 2119655719:
                    if (method.equals("SystemChrome.setPreferredOrientations")) {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            if (false) {
                                throw (NoSuchFieldException) null;
                            }
                            JSONArray argumentsList2 = (JSONArray) arguments;
                            // The parsed orientation is passed straight to the activity's
                            // setRequestedOrientation.
                            int orientation = ChannelCall.parseOrientation(bridge, argumentsList2);
                            ((io.flutter.plugin.platform.e) ((ChannelHandler) bridge.value).delegate).a.setRequestedOrientation(orientation);
                            result.success(null);
                            return;
                        } catch (JSONException | NoSuchFieldException ex) {
                            result.error("error", ex.getMessage(), null);
                            return;
                        }
                    }
                    break;
            }
            // Reached by any name whose hash matched no case or whose equals check failed.
            result.notImplemented();
        } catch (JSONException ex) {
            result.error("error", "JSON error: " + ex.getMessage(), null);
        }
    }

    /**
     * The kind argument feeds SizeSpec.of and becomes part of the SpecHolder stored as target; the
     * returned instance always has kind 13.
     */
    public static PlatformBridgeHandler create(int kind) {
        Object spec = SpecHolder.from(SizeSpec.of(kind));
        return new PlatformBridgeHandler(13, spec);
    }

    /**
     * Encodes s as UTF-8 into fos in rounds of at most 65536 chars and returns
     * the CRC32 of exactly the bytes written. Malformed or unmappable input is reported, so
     * throwException raises a CharacterCodingException (an IOException) instead of writing
     * replacement bytes. An empty string still runs one round and a flush and yields the CRC of
     * zero bytes, which is 0.
     */
    public static long writeEncodedWithCrc(FileOutputStream fos, String s) throws IOException {
        CharsetEncoder encoder = kotlin.text.Charsets.UTF_8.newEncoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        CheckedOutputStream crcOut = new CheckedOutputStream(fos, new CRC32());
        // The 65536-char window and the 262144-byte buffer leave room for 4 bytes per char, more
        // than UTF-8's maximum of 3 bytes per UTF-16 char, and the inner loop still drains the
        // buffer if an overflow is reported.
        char[] charArray = new char[65536];
        CharBuffer charBuffer = CharBuffer.wrap(charArray);
        ByteBuffer byteBuffer = ByteBuffer.allocate(262144);
        // chars left unencoded from the previous round stay at the start of charArray
        int carried = 0;
        int offset = 0;
        while (true) {
            // Fills the window after any carried chars. With 1 carried char and 100000 chars left,
            // 65535 are copied; with a 10-char string, all 10 are copied and end equals the length
            // on the first round.
            int charsToCopy = Math.min(65536 - carried, s.length() - offset);
            int end = offset + charsToCopy;
            s.getChars(offset, end, charArray, carried);
            // endOfInput is true only on the final round, so the encoder may hold back a trailing
            // high surrogate until its low surrogate arrives in the next window.
            boolean endOfInput = end == s.length();
            ((Buffer) charBuffer).position(0);
            ((Buffer) charBuffer).limit(carried + charsToCopy);
            // Encodes until underflow, meaning the available input is consumed or waits for more.
            // On overflow the filled bytes are written and the buffer is cleared before retrying.
            // Every write goes through the CRC stream, so the checksum covers exactly the bytes
            // sent to fos.
            while (true) {
                CoderResult result = encoder.encode(charBuffer, byteBuffer, endOfInput);
                // getClass here serves only as a null check on the coder result.
                result.getClass();
                if (result.isError()) {
                    result.throwException();
                }
                crcOut.write(byteBuffer.array(), 0, byteBuffer.position());
                ((Buffer) byteBuffer).clear();
                if (result.isUnderflow()) {
                    break;
                }
            }
            // Chars the encoder left unread, such as a high surrogate at the end of a non-final
            // window, are moved to the front of charArray and counted in the next round's limit.
            carried = charBuffer.remaining();
            if (carried > 0) {
                System.arraycopy(charArray, charBuffer.position(), charArray, 0, carried);
            }
            // The loop ends once every char has been copied; an empty string copies 0 chars,
            // encodes nothing and leaves after one round.
            if (end >= s.length()) {
                break;
            }
            offset = end;
        }
        // Flushing emits any output the encoder still holds after the final encode, drained with
        // the same write-and-clear loop in case of overflow.
        while (true) {
            CoderResult result = encoder.flush(byteBuffer);
            result.getClass();
            if (result.isError()) {
                result.throwException();
            }
            crcOut.write(byteBuffer.array(), 0, byteBuffer.position());
            ((Buffer) byteBuffer).clear();
            if (result.isUnderflow()) {
                break;
            }
        }
        return crcOut.getChecksum().getValue();
    }

    /**
     * Publishes a new state with a compare-and-set loop on the MutableState's STATE slot. Each
     * pass reads the current value, picks the state to keep and retries if another writer changed
     * the slot in between. Null is stored as NullMarker, so the read unwraps it and the write
     * wraps it back.
     */
    public void publish(State state) {
        state.getClass();
        MutableState stateFlow = (MutableState) target;
        Object expect;
        Object update;
        do {
            stateFlow.getClass();
            expect = MutableState.STATE.get(stateFlow);
            if (expect == NullMarker.INSTANCE) expect = null;
            State current = (State) expect;

            // Uninitialized or a ReadFailure is always replaced by the incoming state.
            boolean replaceable = current instanceof ReadFailure
                    || kotlin.jvm.internal.Intrinsics.areEqual(current, Uninitialized.INSTANCE);

            if (replaceable) {
                update = state;
            } else if (current instanceof Data) {
                // Between Data states the higher version wins and a tie keeps the current one:
                // current version 5 with incoming 6 gives incoming, and incoming 5 keeps current.
                update = state.version > current.version ? state : current;
            } else if (current instanceof Final) {
                // A Final state is never replaced, so later publishes leave it in place.
                update = current;
            } else {
                // Any other current value, including null, is not matched by the branches above
                // and throws NoWhenBranchMatchedException.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            if (expect == null) expect = NullMarker.INSTANCE;
            if (update == null) update = NullMarker.INSTANCE;
        } while (!stateFlow.compareAndSet(expect, update));
    }

    /**
     * Checks a signature that may carry prefixes. When either of target's byte arrays is
     * non-empty, the signature must start with the primary bytes, which are stripped before
     * verifying, and any secondary bytes are appended to the input. With both arrays empty,
     * signature and input go to verify unchanged.
     */
    public void verifySignature(byte[] signature, byte[] input) throws GeneralSecurityException {
        ChannelSupport verifier = (ChannelSupport) target;
        byte[] outputPrefix = (byte[]) verifier.secondary;
        byte[] prefix = (byte[]) verifier.primary;
        if (prefix.length != 0 || outputPrefix.length != 0) {
            if (ByteChecks.startsWith(prefix, signature)) {
                if (outputPrefix.length != 0) {
                    input = kotlin.collections.ArraysKt.plus(input, outputPrefix);
                }
                // With a 5-byte prefix and a 69-byte signature, the last 64 bytes are verified.
                verifier.verify(Arrays.copyOfRange(signature, prefix.length, signature.length), input);
                return;
            }
            // A signature without the expected prefix is rejected here, before verify is ever
            // called.
            throw new GeneralSecurityException("Invalid signature (output prefix mismatch)");
        }
        verifier.verify(signature, input);
    }

    /**
     * Stores jsonPayload under a file named from the hashed etag and returns the CRC32 of the
     * UTF-8 bytes written, or null when the directory, the write or the rename fails. The payload
     * is written to a .tmp sibling and renamed into place only after the stream is closed, so the
     * final name is only bound to a completely written file.
     */
    public Long cacheEtagPayload(String etag, String jsonPayload) throws NoSuchAlgorithmException {
        jsonPayload.getClass();
        File cacheDir = (File) target;
        // When the directory is missing, siblings accepted by SiblingFilter are deleted
        // recursively before the directory is created; if mkdirs fails, the failure is logged and
        // null is returned.
        if (!cacheDir.exists()) {
            File parent = cacheDir.getParentFile();
            if (parent != null) {
                File[] oldFiles = parent.listFiles(new SiblingFilter(this));
                if (oldFiles != null) {
                    for (File old : oldFiles) {
                        kotlin.io.FilesKt.deleteRecursively(old);
                    }
                }
            }
            if (!cacheDir.mkdirs()) {
                ErrorLog.INSTANCE.error("Failed to create ETag payload directory: " + cacheDir, null);
                return null;
            }
        }
        File file = etagFileFor(etag);
        File tempFile = new File(cacheDir, file.getName() + ".tmp");
        try {
            FileOutputStream fos = new FileOutputStream(tempFile);
            try {
                long checksum = writeEncodedWithCrc(fos, jsonPayload);
                // The stream is closed before the rename so every byte has reached the file that
                // gets the final name.
                fos.close();
                if (tempFile.renameTo(file)) {
                    return checksum;
                }
                return null;
            } catch (Throwable failure) {
                try {
                    throw failure;
                } catch (Throwable rethrown) {
                    try {
                        kotlin.io.CloseableKt.closeFinally(fos, failure);
                        throw rethrown;
                    } catch (IOException ex) {
                        ErrorLog.INSTANCE.error("Failed to persist ETag payload to disk.", ex);
                        return null;
                    }
                }
            }
        } catch (IOException ex) {
            ErrorLog.INSTANCE.error("Failed to persist ETag payload to disk.", ex);
            return null;
        }
    }

    @Override
    public void postLogRecord(LogEntry logRecord) {
        // Sends the record paired with an empty list onto the EventChannel target; a null record
        // throws NullPointerException before anything is sent.
        logRecord.getClass();
        ((EventChannel) target).send(kotlin.TuplesKt.to(logRecord, kotlin.collections.CollectionsKt.emptyList()));
    }

    @Override
    public TaskQueue buildChannel(TaskQueueOptions task) {
        return ((MessengerDelegate) target).buildChannel(task);
    }

    @Override
    public void registerListener(Subscriber callback) {
        callback.getClass();
        // Subscribes the callback through Util with a forwarder built over the same EventChannel
        // target.
        Util.subscribe(callback, new RecordForwarder((EventChannel) target, 19));
    }

    @Override
    public void sendBinaryMessage(String channel, ByteBuffer buffer, ReplyCallback callback) {
        ((MessengerDelegate) target).sendBinaryMessage(channel, buffer, callback);
    }

    @Override
    public Object executeAsync(Transform action, Resumable frame) {
        // Wraps the transform in an UpdateBlock and returns whatever the target Store returns,
        // which may be the coroutine suspension marker.
        return ((Store) target).executeAsync(new UpdateBlock(action, null, 0), frame);
    }

    @Override
    public void logWarning(String tag, String message) {
        message.getClass();
        // The tag is not used; only the message and level reach the sink.
        logMessage(LogLevel.WARN, message);
    }

    @Override
    public void logError(String tag, Throwable throwable) {
        tag.getClass();
        String msg = tag;
        // The tag becomes the message text, and a non-null throwable is appended through its
        // toString: tag "Load failed" with an IOException gives "Load failed. Throwable:
        // java.io.IOException...".
        if (throwable != null) msg = tag + ". Throwable: " + throwable;
        logMessage(LogLevel.ERROR, msg);
    }

    @Override
    public Object emitEvent(Emitter collector, ResumeFrame frame) {
        // Collects the channel into an adapter around the collector. The suspension marker is
        // passed up unchanged so the caller's coroutine resumes later; any other completion
        // returns Unit.
        Object res = ((EventChannel) target).collectInto(new CollectorAdapter(collector, 0), frame);
        if (res == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return res;
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handles an accessibility message: a map with "type", an optional "nodeId" and a "data" map.
     * With no handler in channel.secondary it replies null at once. Otherwise the recognised type
     * acts on that handler's delegate, and the method replies null once at the end, including for
     * unknown types and missing node ids.
     */
    @Override
    public void handleAccessibilityMessage(Object payload, ChannelCall reply) {
        ChannelSupport channel = (ChannelSupport) target;
        io.flutter.view.c handler = (io.flutter.view.c) channel.secondary;
        if (handler == null) {
            reply.reply(null);
            return;
        }

        HashMap map = (HashMap) payload;
        String type = (String) map.get("type");
        HashMap data = (HashMap) map.get("data");

        type.getClass();
        switch (type) {
            case "focus": {
                // A missing nodeId skips the action, but the reply is still sent.
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    ((io.flutter.view.i_2) ((io.flutter.view.c) channel.secondary).a).g(nodeId, 8);
                }
                break;
            }
            case "longPress": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    ((io.flutter.view.i_2) ((io.flutter.view.c) channel.secondary).a).g(nodeId, 2);
                }
                break;
            }
            case "tap": {
                Integer nodeId = (Integer) map.get("nodeId");
                if (nodeId != null) {
                    ((io.flutter.view.i_2) ((io.flutter.view.c) channel.secondary).a).g(nodeId, 1);
                }
                break;
            }
            case "tooltip": {
                String message = (String) data.get("message");
                if (message != null) {
                    io.flutter.view.c tooltipHandler = (io.flutter.view.c) channel.secondary;
                    io.flutter.view.i_2 delegate = (io.flutter.view.i_2) tooltipHandler.a;
                    // From API 28 tooltips are skipped here. Below API 28 an event is built
                    // through the delegate, the tooltip text is added and the event is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) break;
                    AccessibilityEvent event = delegate.d(0, 32);
                    event.getText().add(message);
                    delegate.h(event);
                }
                break;
            }
            case "announce": {
                String message2 = (String) data.get("message");
                if (message2 != null) {
                    io.flutter.view.c announceHandler = (io.flutter.view.c) channel.secondary;
                    View view = ((io.flutter.view.i_2) announceHandler.a).a;
                    // From API 36 a warning is logged first, but the announcement is still made
                    // afterwards.
                    if (Build.VERSION.SDK_INT >= 36) {
                        announceHandler.getClass();
                        Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    view.announceForAccessibility(message2);
                }
                break;
            }
        }
        reply.reply(null);
    }

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler, TaskQueue executor) {
        ((MessengerDelegate) target).setMessageHandler(channel, handler, executor);
    }

    @Override
    public void logInfo(String tag, String message) {
        message.getClass();
        // Null messages throw NullPointerException before reaching the sink.
        logMessage(LogLevel.INFO, message);
    }

    /**
     * Dispatches a channel call by kind: 23 localization, 24 mouse cursor, 26 platform system
     * calls, 27 platform views through PlatformViewsHandler, and any other kind, such as the 28
     * child, platform views through the delegate's own id-to-view map. Each branch first checks
     * its handler and returns without replying when it is absent.
     */
    @Override
    public void onMethodCall(ChannelCall call, MethodResult result) {
        boolean shouldUseHybridComposition = false;
        switch (this.kind) {
            case 23: {
                ChannelCall bridge = (ChannelCall) target;
                if ((ChannelHandler) bridge.value == null) return;
                if (!((String) call.method).equals("Localization.getStringResource")) {
                    result.notImplemented();
                    return;
                }
                JSONObject argumentsMap = (JSONObject) call.value;
                try {
                    String key = argumentsMap.getString("key");
                    // The locale is optional, and null is passed when the key is absent, leaving
                    // the handler to choose the locale; a missing "key" replies with an error.
                    String localeString = argumentsMap.has("locale") ? argumentsMap.getString("locale") : null;
                    result.success(((ChannelHandler) bridge.value).getStringResource(key, localeString));
                    return;
                } catch (JSONException ex) {
                    result.error("error", ex.getMessage(), null);
                    return;
                }
            }
            // Mouse cursor channel: the handler comes from the parent instance's target, read at
            // each call.
            case 24: {
                PlatformBridgeHandler handler = (PlatformBridgeHandler) target;
                if ((ChannelHandler) handler.target == null) return;
                final String method = (String) call.method;
                try {
                    switch (method.hashCode()) {
                        case -1307105544:
                            if (method.equals("activateSystemCursor")) {
                                HashMap argumentsMap = (HashMap) call.value;

                                String systemCursorType = (String) argumentsMap.get("kind");
                                try {
                                    ((ChannelHandler) handler.target).activateCursor(systemCursorType);
                                } catch (Exception ex) {
                                    result.error("error", "Error when setting cursors: " + ex.getMessage(), null);
                                    return;
                                }
                                result.success(true);
                                return;
                            }
                            break;
                    }
                } catch (Exception ex) {
                    result.error("error", "Unhandled error: " + ex.getMessage(), null);
                }
                return;
            }
            case 26:
                handleSystemMethod(call, result);
                return;
            case 27: {
                ChannelHandler bridge = (ChannelHandler) target;
                // The PlatformViewsHandler is read from the bridge's delegate, and a null delegate
                // drops the call without a reply.
                PlatformViewsHandler platformViewsController = (PlatformViewsHandler) bridge.delegate;
                if (platformViewsController == null) return;
                String method = (String) call.method;
                Object arguments = call.value;
                switch (method) {
                    case "create": {
                        Map createArgs = (Map) arguments;
                        // "hybrid" counts as true only when the key is present and its value is
                        // true.
                        boolean hybrid = createArgs.containsKey("hybrid") && (Boolean) createArgs.get("hybrid");
                        ByteBuffer paramsBuffer = null;
                        if (createArgs.containsKey("params")) {
                            paramsBuffer = ByteBuffer.wrap((byte[]) createArgs.get("params"));
                        }
                        try {
                            // There are three creation paths. Direct mode uses createDirectView
                            // with mode 0. Otherwise hybrid uses createHybridView with mode 3 and
                            // zero geometry. Otherwise a texture view is created with mode 1, or 2
                            // when hybridFallback is set, and its return value is the reply.
                            if (!((PlatformViewsHandler) bridge.delegate).isDirectMode()) {
                                if (!hybrid) {
                                    boolean hybridFallback = createArgs.containsKey("hybridFallback") && (Boolean) createArgs.get("hybridFallback");
                                    int viewId = (Integer) createArgs.get("id");
                                    final String viewType = (String) createArgs.get("viewType");
                                    // top and left default to 0.0 when absent, while width,
                                    // height, id, viewType and direction are required.
                                    double top = createArgs.containsKey("top") ? (Double) createArgs.get("top") : 0.0;
                                    double left = createArgs.containsKey("left") ? (Double) createArgs.get("left") : 0.0;
                                    double width = (Double) createArgs.get("width");
                                    double height = (Double) createArgs.get("height");
                                    int direction = (Integer) createArgs.get("direction");
                                    int mode = hybridFallback ? 2 : 1;
                                    CreationRequest cfg = new CreationRequest(viewId, viewType, top, left, width, height, direction, mode, paramsBuffer);
                                    result.success(((PlatformViewsHandler) bridge.delegate).createTextureView(cfg));
                                    return;
                                }
                                int viewId = (Integer) createArgs.get("id");
                                final String viewType = (String) createArgs.get("viewType");
                                int direction = (Integer) createArgs.get("direction");
                                CreationRequest cfg = new CreationRequest(viewId, viewType, 0, 0, 0, 0, direction, 3, paramsBuffer);
                                ((PlatformViewsHandler) bridge.delegate).createHybridView(cfg);
                                result.success(null);
                                return;
                            }
                            int viewId = (Integer) createArgs.get("id");
                            final String viewType = (String) createArgs.get("viewType");
                            int direction = (Integer) createArgs.get("direction");
                            PlatformViewsHandler platformViews = (PlatformViewsHandler) bridge.delegate;
                            CreationRequest createParams = new CreationRequest(viewId, viewType, 0, 0, 0, 0, direction, 0, paramsBuffer);
                            platformViews.createDirectView(createParams);
                            result.success(null);
                            return;
                        } catch (IllegalStateException exception) {
                            // The full stack trace is sent as the error message so the Dart side
                            // can see where the controller failed.
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                    case "dispose": {
                        Map disposeArgs = (Map) arguments;
                        try {
                            int viewId = (Integer) disposeArgs.get("id");
                            ((PlatformViewsHandler) bridge.delegate).dispose(viewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                    case "resize": {
                        Map resizeArgs = (Map) arguments;
                        ResizeRequest resizeRequest = new ResizeRequest((Integer) resizeArgs.get("id"), (Double) resizeArgs.get("width"), (Double) resizeArgs.get("height"));
                        try {
                            ((PlatformViewsHandler) bridge.delegate).resize(resizeRequest, new ResizeCallback(result));
                            return;
                        } catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                    case "offset": {
                        Map offsetArgs = (Map) arguments;
                        try {
                            int viewId = (Integer) offsetArgs.get("id");
                            double top = (Double) offsetArgs.get("top");
                            double left = (Double) offsetArgs.get("left");
                            platformViewsController.offset(viewId, top, left);
                            result.success(null);
                            return;
                        } catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                    case "touch": {
                        List touchData = (List) arguments;
                        // Rebuilds the touch event from 16 positional entries. Entries 5 and 6 are
                        // passed without a cast, entries 9 and 10 are narrowed from Double to
                        // float, and entry 15 is read as a long.
                        TouchEvent touch = new TouchEvent(
                                (Integer) touchData.get(0),
                                (Number) touchData.get(1),
                                (Number) touchData.get(2),
                                (Integer) touchData.get(3),
                                (Integer) touchData.get(4),
                                touchData.get(5),
                                touchData.get(6),
                                (Integer) touchData.get(7),
                                (Integer) touchData.get(8),
                                (float) ((Double) touchData.get(9)).doubleValue(),
                                (float) ((Double) touchData.get(10)).doubleValue(),
                                (Integer) touchData.get(11),
                                (Integer) touchData.get(12),
                                (Integer) touchData.get(13),
                                (Integer) touchData.get(14),
                                ((Number) touchData.get(15)).longValue()
                        );
                        try {
                            ((PlatformViewsHandler) bridge.delegate).onTouch(touch);
                            result.success(null);
                            return;
                        } catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                    case "clearFocus": {
                        int viewId = (Integer) arguments;
                        try {
                            ((PlatformViewsHandler) bridge.delegate).clearFocus(viewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                    case "synchronizeToNativeViewHierarchy": {
                        boolean value = (Boolean) arguments;
                        try {
                            ((PlatformViewsHandler) bridge.delegate).synchronizeToNativeViewHierarchy(value);
                            result.success(null);
                            return;
                        } catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                    case "setDirection": {
                        Map directionArgs = (Map) arguments;
                        int viewId = (Integer) directionArgs.get("id");
                        int direction = (Integer) directionArgs.get("direction");
                        try {
                            ((PlatformViewsHandler) bridge.delegate).setDirection(viewId, direction);
                            result.success(null);
                            return;
                        } catch (IllegalStateException exception) {
                            result.error("error", Log.getStackTraceString(exception), null);
                            return;
                        }
                    }
                }
                // A method name with no case replies notImplemented.
                result.notImplemented();
                return;
            }
            default: {
                // The handler is read from the parent instance's target on every call, and the
                // call is dropped without a reply while it is null.
                PlatformBridgeHandler owner = (PlatformBridgeHandler) target;
                ChannelHandler bridge = (ChannelHandler) owner.target;
                if (bridge == null) return;
                String method = (String) call.method;
                Object arguments = call.value;
                switch (method) {
                    case "isSurfaceControlEnabled": {
                        FlutterJNI flutterJNI = ((io.flutter.plugin.platform.i_2) bridge.delegate).d;
                        if (flutterJNI != null) {
                            // Reports false when no FlutterJNI is attached to the delegate.
                            shouldUseHybridComposition = flutterJNI.IsSurfaceControlEnabled();
                        }
                        result.success(shouldUseHybridComposition);
                        return;
                    }
                    case "create": {
                        Map createArgs = (Map) arguments;
                        ByteBuffer paramsBuffer = null;
                        if (createArgs.containsKey("params")) {
                            paramsBuffer = ByteBuffer.wrap((byte[]) createArgs.get("params"));
                        }
                        try {
                            int viewId = (Integer) createArgs.get("id");
                            final String viewType = (String) createArgs.get("viewType");
                            int direction = (Integer) createArgs.get("direction");
                            // An unregistered viewType raises IllegalStateException, which replies
                            // with its stack trace; otherwise the registered factory creates the
                            // view, its layout direction is set and it is stored under its id.
                            if (((io.flutter.plugin.platform.i_2) ((ChannelHandler) owner.target).delegate).a.a.get(viewType) == null) {
                                throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
                            }
                            io.flutter.plugin.platform.i_2 views = (io.flutter.plugin.platform.i_2) ((ChannelHandler) owner.target).delegate;
                            View view = views.a.a.get(viewType).create(views.b, viewId, paramsBuffer);
                            view.setLayoutDirection(direction);
                            views.g.put(viewId, view);
                            result.success(null);
                            return;
                        } catch (IllegalStateException ex) {
                            result.error("error", Log.getStackTraceString(ex), null);
                            return;
                        }
                    }
                    case "dispose": {
                        Map disposeArgs = (Map) arguments;
                        try {
                            int viewId = (Integer) disposeArgs.get("id");
                            ((ChannelHandler) owner.target).dispose(viewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException ex) {
                            result.error("error", Log.getStackTraceString(ex), null);
                            return;
                        }
                    }
                    case "touch": {
                        List touchData = (List) arguments;
                        int viewId = (Integer) touchData.get(0);
                        Number downTime = (Number) touchData.get(1);
                        Number eventTime = (Number) touchData.get(2);
                        ((Integer) touchData.get(3)).getClass();
                        ((Integer) touchData.get(4)).getClass();
                        touchData.get(5);
                        touchData.get(6);
                        ((Integer) touchData.get(7)).getClass();
                        ((Integer) touchData.get(8)).getClass();
                        ((Double) touchData.get(9)).getClass();
                        ((Double) touchData.get(10)).getClass();
                        ((Integer) touchData.get(11)).getClass();
                        ((Integer) touchData.get(12)).getClass();
                        ((Integer) touchData.get(13)).getClass();
                        ((Integer) touchData.get(14)).getClass();
                        ((Number) touchData.get(15)).longValue();
                        try {
                            bridge = (ChannelHandler) owner.target;
                            bridge.getClass();
                            io.flutter.plugin.platform.i_2 controller = (io.flutter.plugin.platform.i_2) bridge.delegate;

                            // The display density is passed to the motion event conversion when
                            // building the event.
                            float density = controller.b.getResources().getDisplayMetrics().density;

                            if (controller.g.get(viewId) != null) {
                                controller.g.get(viewId).dispatchTouchEvent(TouchEvent.of(touchData).toMotionEvent(density));
                                result.success(null);
                                return;
                            }
                            // A touch for an unknown id is logged, yet the reply is still success
                            // so the caller is not failed.
                            Log.e("PlatformViewsController2", "Sending touch to an unknown view with id: " + viewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException ex) {
                            result.error("error", Log.getStackTraceString(ex), null);
                            return;
                        }
                    }
                    case "setDirection": {
                        Map directionArgs = (Map) arguments;
                        int viewId = (Integer) directionArgs.get("id");
                        int direction = (Integer) directionArgs.get("direction");
                        try {
                            bridge = (ChannelHandler) owner.target;
                            // Unknown ids are logged and still answered with success, matching
                            // touch and clearFocus.
                            if (((io.flutter.plugin.platform.i_2) bridge.delegate).g.get(viewId) != null) {
                                ((io.flutter.plugin.platform.i_2) bridge.delegate).g.get(viewId).setLayoutDirection(direction);
                                result.success(null);
                                return;
                            }
                            Log.e("PlatformViewsController2", "Setting direction to an unknown view with id: " + viewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException ex) {
                            result.error("error", Log.getStackTraceString(ex), null);
                            return;
                        }
                    }
                    case "clearFocus": {
                        int viewId = (Integer) arguments;
                        try {
                            bridge = (ChannelHandler) owner.target;
                            if (((io.flutter.plugin.platform.i_2) bridge.delegate).g.get(viewId) != null) {
                                ((io.flutter.plugin.platform.i_2) bridge.delegate).g.get(viewId).clearFocus();
                                result.success(null);
                                return;
                            }
                            Log.e("PlatformViewsController2", "Clearing focus on an unknown view with id: " + viewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException ex) {
                            result.error("error", Log.getStackTraceString(ex), null);
                            return;
                        }
                    }
                }
                result.notImplemented();
                return;
            }
        }
    }

    @Override
    public void logVerbose(String tag, String message) {
        // The message is passed on as given, without the null check the other log methods make.
        logMessage(LogLevel.VERBOSE, message);
    }

    @Override
    public void attachHandler(String channel, BinaryHandler handler) {
        ((MessengerDelegate) target).setMessageHandler(channel, handler, null);
    }

    @Override
    public DataFlow getDelegate() {
        // Returns the target Store's own delegate flow.
        return ((Store) target).getDelegate();
    }

    @Override
    public void logDebug(String tag, String message) {
        message.getClass();
        logMessage(LogLevel.DEBUG, message);
    }

    /**
     * Issues one binder call chosen by kind, with target as the request parcelable. Kind 8 sends a
     * one-way sign-in transaction and completes the task at once; kinds 17, 18 and any other kind
     * send blockstore delete, store and retrieve requests that carry a ResultCallback wrapping the
     * completer. Any throwable, checked ones included, is rethrown unchecked through sneakyThrow.
     */
    public void callService(Object request, Object callback) {
        try {
            switch (this.kind) {
                case 8: {
                    SignInClient client = (SignInClient) request;
                    TaskSource completer = (TaskSource) callback;
                    SignInService service = (SignInService) client.q();
                    ParcelRequest credential = (ParcelRequest) target;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.c);
                    // An int flag of 0 or 1 precedes the parcelable so the receiver can tell a
                    // null request from a present one.
                    if (credential == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        credential.writeToParcel(data, 0);
                    }

                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call
                        // does not wait for the service.
                        service.b.transact(1, data, null, 1);
                    } finally {
                        // The parcel is recycled in finally so a failed transact still returns it
                        // to the pool.
                        data.recycle();
                    }

                    completer.setResult(null);
                    break;
                }
                case 17: {
                    BlockstoreClient client = (BlockstoreClient) request;
                    TaskSource completer = (TaskSource) callback;
                    ResultCallback callback2 = new ResultCallback(completer, 2);
                    BlockstoreService service = (BlockstoreService) client.q();
                    DeleteBytesRequest request2 = (DeleteBytesRequest) target;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                    // The callback binder is written ahead of the request so the service can
                    // complete the task later; this method returns without completing it.
                    data.writeStrongBinder(callback2);
                    data.writeInt(1);
                    request2.writeToParcel(data, 0);
                    service.call(data, 13);
                    return;
                }
                case 18: {
                    BlockstoreClient client = (BlockstoreClient) request;
                    TaskSource completer = (TaskSource) callback;
                    ResultCallback callback2 = new ResultCallback(completer, 0);
                    BlockstoreService service = (BlockstoreService) client.q();
                    StoreBytesRequest request3 = (StoreBytesRequest) target;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                    data.writeStrongBinder(callback2);
                    data.writeInt(1);
                    request3.writeToParcel(data, 0);
                    service.call(data, 10);
                    return;
                }
                default: {
                    BlockstoreClient client = (BlockstoreClient) request;
                    TaskSource completer = (TaskSource) callback;
                    ResultCallback callback2 = new ResultCallback(completer, 1);
                    BlockstoreService service = (BlockstoreService) client.q();
                    RetrieveBytesRequest request4 = (RetrieveBytesRequest) target;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                    data.writeStrongBinder(callback2);
                    data.writeInt(1);
                    request4.writeToParcel(data, 0);
                    service.call(data, 12);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler's
            // flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    public void discardCacheFile() {
        File file = (File) target;
        // An existing file or directory is renamed to a sibling such as cache.trash123456789,
        // using System.nanoTime for the suffix, and is deleted recursively only when that rename
        // fails; a missing path is left alone.
        if (file.exists() && !file.renameTo(new File(file.getParentFile(), file.getName() + ".trash" + System.nanoTime()))) {
            kotlin.io.FilesKt.deleteRecursively(file);
        }
    }

    public Bitmap decodeBitmap(ByteBuffer buffer, DecodeRequest listener) {
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        try {
            // The header listener receives this instance; an IOException from decoding is logged
            // and null is returned instead of a bitmap.
            return ImageDecoder.decodeBitmap(source, new HeaderListener(this));
        } catch (IOException ex) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", ex);
            return null;
        }
    }

    public File etagFileFor(String etag) throws NoSuchAlgorithmException {
        File cacheDir = (File) target;
        byte[] etagBytes = etag.getBytes(kotlin.text.Charsets.UTF_8);
        // The SHA-256 digest of the UTF-8 etag is turned into a file name by a helper, so the same
        // etag always maps to the same file in the cache directory; an unavailable algorithm
        // throws NoSuchAlgorithmException.
        byte[] digestBytes = MessageDigest.getInstance(Algorithm.SHA256.javaName()).digest(etagBytes);
        return new File(cacheDir, t6.h_2.W(digestBytes, "", ByteTransforms.BYTE_TRANSFORM, 30));
    }

    /**
     * Hands out the held pending purchase at most once. It returns the purchase and clears target
     * only when the status is PURCHASE_INITIATED, the product id is in skuId and the record date
     * is at or before timestamp. With date 1000 ms and timestamp 1500 the purchase is claimed;
     * with 900, or a null timestamp, null is returned and the purchase stays held. synchronized
     * stops two callers from both claiming it.
     */
    public synchronized PendingPurchase claimPendingPurchase(List skuId, Long timestamp) {
        skuId.getClass();
        PendingPurchase pending = (PendingPurchase) target;
        if (pending == null) {
            return null;
        }
        boolean isHibernating = false;
        if (timestamp != null) {
            long limit = timestamp.longValue();
            isHibernating = pending.record.date.getTime() <= limit;
        }
        if (pending.status != PurchaseStatus.PURCHASE_INITIATED || !skuId.contains(pending.product.productId) || !isHibernating) {
            return null;
        }
        target = null;
        return pending;
    }

    public State getCurrentState() {
        MutableState stateFlow = (MutableState) target;
        stateFlow.getClass();
        Object current = MutableState.STATE.get(stateFlow);
        // NullMarker is stored in place of null and is converted back before the cast.
        if (current == NullMarker.INSTANCE) current = null;
        return (State) current;
    }

    public void logMessage(LogLevel severity, String message) {
        LogSink logger = (LogSink) target;
        // Locale.ROOT keeps the upper-cased level name the same in every default locale, for
        // example under Turkish casing rules.
        String logLevelStr = severity.name().toUpperCase(Locale.ROOT);
        // Each entry is sent as a two-key map holding the level name and the message text.
        logger.send(MapBuilders.mapOf(new Pair[]{new Pair("logLevel", logLevelStr), new Pair("message", message)}));
    }

    public void reportHtmlError(String message) {
        // Reports to the print job's channel; a null channel throws NullPointerException before
        // the error map is built.
        PrintJob job = ((HtmlRenderer) target).job;
        ChannelCall bridge = job.channel;
        bridge.getClass();
        HashMap error = new HashMap();
        error.put("error", message);
        error.put("job", job.jobId);
        ((ChannelSupport) bridge.value).invoke("onHtmlError", error, null);
    }

    public PlatformBridgeHandler(int kind, boolean noArgs) {
        // The boolean only selects this overload, and target stays null.
        this.kind = kind;
    }

    public PlatformBridgeHandler(ClientSettings creator, SafeParcel callback, int kind) {
        this.kind = kind;
        // Only the callback is kept, as target; the creator is not stored.
        target = callback;
    }

    public PlatformBridgeHandler(int kind, Object value) {
        this.kind = kind;
        target = value;
    }

    public PlatformBridgeHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 7 starts from Uninitialized, so the first publish always replaces it; kind 10
            // gets a concurrent map with initial capacity 16; any other kind gets an AtomicInteger
            // starting at 0.
            case 7:
                target = new MutableState(Uninitialized.INSTANCE);
                return;
            case 10:
                target = new ConcurrentHashMap(16);
                return;
            default:
                target = new AtomicInteger(0);
        }
    }

    public PlatformBridgeHandler(Context context) {
        this.kind = 16;
        // target points at a fixed two-level folder under the app cache directory; nothing is
        // created until cacheEtagPayload needs it.
        File base = new File(context.getCacheDir(), "RevenueCat");
        target = new File(base, "etag_payloads");
    }

    public PlatformBridgeHandler(Messenger messenger) {
        this.kind = 22;
        ChannelCall handler = new ChannelCall(this);
        // Kind 22 registers a ChannelCall wrapping this instance on the flutter/keyboard channel.
        new ChannelSupport(messenger, "flutter/keyboard", DefaultCodec.INSTANCE, 21).setHandler(handler);
    }

    public PlatformBridgeHandler(byte[] key) {
        this.kind = 11;
        // Kind 11 keeps the key together with two empty byte arrays in a ChannelSupport used as
        // target.
        target = new ChannelSupport(key, new byte[0], new byte[0]);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so the original throwable leaves unchanged. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
