package functions;

/** A transform of one value, as a kotlin suspend function: invoke(value, continuation). */
public interface Transform extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
