/*
 * Turns values, method calls and result envelopes into bytes and back. Each encode builds through
 * Out, which accumulates bytes and wraps a copy at the end. Decoding reads recursively from the
 * buffer's position and advances it. A method call is two values back to back. An envelope starts
 * with 0 for success or 1 for error.
 */
package messaging;

import common.ChannelCall;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The UI engine's standard binary codec, little-endian: a type byte, then the value. Sizes take
 * one byte below 254, else 254 and a char or 255 and an int; doubles are aligned to 8 bytes.
 */
public final class DefaultCodec {
    public static final DefaultCodec INSTANCE = new DefaultCodec();

    /**
     * The returned buffer starts at position 0 over a fresh copy of the bytes.
     */
    public ByteBuffer encodeMessage(Object value) {
        Out out = new Out();
        out.value(value);
        return out.buffer();
    }

    /** Reads one value from the buffer's position. */
    public Object decodeMessage(ByteBuffer message) {
        // order changes the caller's buffer in place, and every read moves its position forward.
        return read(message.order(ByteOrder.LITTLE_ENDIAN));
    }

    public ByteBuffer encodeMethodCall(String method, Object arguments) {
        Out out = new Out();
        out.value(method);
        out.value(arguments);
        return out.buffer();
    }

    public ChannelCall decodeMethodCall(ByteBuffer message) {
        // The method must be read before the arguments, because both reads share the buffer's
        // position.
        Object method = decodeMessage(message);
        return new ChannelCall(method, decodeMessage(message));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        Out out = new Out();
        // The 0 byte marks success and comes before the result value.
        out.write(0);
        out.value(result);
        return out.buffer();
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        Out out = new Out();
        // The 1 byte marks an error, followed by code, message and details in that fixed order.
        out.write(1);
        out.value(code);
        out.value(message);
        out.value(details);
        return out.buffer();
    }

    private static Object read(ByteBuffer in) {
        // An unknown type byte, such as 5 or 9, reaches the default case and throws.
        switch (in.get()) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Rounds the position up to a multiple of 8. For example, position 13 becomes (20
                // & ~7) = 16. This matches the zero padding written on encode when the message
                // starts at index 0.
                in.position((in.position() + 7) & ~7);
                return in.getDouble();
            case 7:
                return new String(bytes(in), StandardCharsets.UTF_8);
            case 8:
                return bytes(in);
            case 12: {
                int size = size(in);
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) list.add(read(in));
                return list;
            }
            case 13: {
                int size = size(in);
                Map map = new HashMap();
                // The key is read before the value because Java evaluates arguments left to right.
                // For a duplicate key, the later value wins.
                for (int i = 0; i < size; i++) map.put(read(in), read(in));
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static int size(ByteBuffer in) {
        int size = in.get() & 0xff;
        // A first byte of 200 means size 200. A first byte of 254 is followed by an unsigned
        // 16-bit char, so 254 then 0x0100 means 256. A first byte of 255 is followed by an int.
        return size < 254 ? size : size == 254 ? in.getChar() : in.getInt();
    }

    private static byte[] bytes(ByteBuffer in) {
        // A size larger than the bytes that remain makes get throw BufferUnderflowException.
        byte[] bytes = new byte[size(in)];
        in.get(bytes);
        return bytes;
    }

    private static final class Out extends ByteArrayOutputStream {
        void value(Object value) {
            if (value == null) {
                write(0);
            } else if (value instanceof Boolean) {
                write((Boolean) value ? 1 : 2);
            } else if (value instanceof Integer) {
                // Only Integer and Long are encoded as whole numbers. Short, Byte and Float reach
                // the final throw.
                write(3);
                number((Integer) value, 4);
            } else if (value instanceof Long) {
                write(4);
                number((Long) value, 8);
            } else if (value instanceof Double) {
                write(6);
                while (count % 8 != 0) write(0);
                // The zeros written just before this pad count to a multiple of 8, so the double
                // starts aligned. For example, a count of 5 after the type byte gets 3 zero bytes.
                number(Double.doubleToLongBits((Double) value), 8);
            } else if (value instanceof CharSequence) {
                write(7);
                // The size counts UTF-8 bytes, not chars, so "é" has size 2.
                bytes(value.toString().getBytes(StandardCharsets.UTF_8));
            } else if (value instanceof byte[]) {
                write(8);
                bytes((byte[]) value);
            } else if (value instanceof List) {
                write(12);
                size(((List) value).size());
                for (Object item : (List) value) value(item);
            } else if (value instanceof Map) {
                write(13);
                size(((Map) value).size());
                // Pairs go out in the map's entrySet order, which a HashMap does not fix.
                for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                    value(entry.getKey());
                    value(entry.getValue());
                }
            } else {
                throw new IllegalArgumentException("Unsupported value: " + value);
            }
        }

        void number(long value, int width) {
            // Writes little-endian, lowest byte first. write keeps only the low 8 bits, so 258
            // with width 4 gives 02 01 00 00.
            for (int i = 0; i < width; i++) write((int) (value >> (8 * i)));
        }

        void size(int size) {
            // For example, 300 is written as 254 followed by 2C 01.
            if (size < 254) {
                write(size);
            } else if (size <= 0xffff) {
                write(254);
                number(size, 2);
            } else {
                write(255);
                number(size, 4);
            }
        }

        void bytes(byte[] bytes) {
            size(bytes.length);
            write(bytes, 0, bytes.length);
        }

        ByteBuffer buffer() {
            return ByteBuffer.wrap(toByteArray());
        }
    }
}
