/*
 * One class serves two uses, picked by constructor. It is either a method channel that decodes
 * incoming calls with the codec and encodes replies and outgoing calls, or an Ed25519 verifier
 * built from a raw public key. source holds the messenger or the key, and each method casts it to
 * what it needs.
 */
package support;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import messaging.DefaultCodec;
import messaging.MethodCallHandler;
import messaging.Messenger;
import messaging.ReplyCallback;

import systemchannels.MethodResult;


/**
 * A named channel over a messenger (kind 21); an accessibility channel keeps its handler in
 * secondary. Built from a key, a verifier of Ed25519 signatures whose primary and secondary are
 * the signature and output prefixes.
 */
public final class ChannelSupport {
    // What comes before a raw Ed25519 public key in its X.509 encoding.
    private static final byte[] KEY_PREFIX = {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00};

    public Object primary;
    public Object secondary;
    /** The messenger, or the verifier's raw public key. */
    private final Object source;
    private final String name;
    private final DefaultCodec codec;

    public ChannelSupport(Messenger messenger, String name, DefaultCodec codec, int kind) {
        this.source = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Verifier form: source is the key bytes, so setHandler and invoke would throw
     * ClassCastException on their Messenger cast.
     */
    public ChannelSupport(byte[] key, byte[] primary, byte[] secondary) {
        this.source = key;
        this.primary = primary;
        this.secondary = secondary;
        this.name = null;
        this.codec = null;
    }

    /** Each call on the channel goes to the handler; a RuntimeException it throws is the error reply. */
    public void setHandler(MethodCallHandler handler) {
        ((Messenger) source).attachHandler(name, (message, reply) -> {
            try {
                // Every MethodResult call encodes and sends one reply; notImplemented sends null,
                // an empty reply.
                handler.onMethodCall(codec.decodeMethodCall(message), new MethodResult() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String code, String errorMessage, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException ex) {
                // Only RuntimeExceptions become an "error" envelope, with the exception's message
                // and no details; other Throwables pass out of the handler.
                reply.reply(codec.encodeErrorEnvelope("error", ex.getMessage(), null));
            }
        });
    }

    /** Sends a call; its encoded reply goes to callback, or nowhere when that is null. */
    public void invoke(String method, Object arguments, ReplyCallback callback) {
        ((Messenger) source).sendBinaryMessage(name, codec.encodeMethodCall(method, arguments), callback);
    }

    public void verify(byte[] signature, byte[] data) throws GeneralSecurityException {
        // A new Signature is made for each call, so calls share no verifier state.
        Signature verifier = Signature.getInstance("Ed25519");
        // The prefix bytes come first, then the raw key: 12 + 32 = 44 bytes for an Ed25519 key.
        verifier.initVerify(KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(kotlin.collections.ArraysKt.plus(KEY_PREFIX, (byte[]) source))));
        verifier.update(data);
        // A mismatch throws rather than returning false; a malformed signature can also make
        // verify itself throw SignatureException.
        if (!verifier.verify(signature)) throw new GeneralSecurityException("Invalid signature");
    }
}
