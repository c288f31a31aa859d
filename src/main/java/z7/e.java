/*
 * Describes a serializable type from fixed arrays. Element names in f and element descriptors in g
 * share indexes, so getElementName(i) and getElementDescriptor(i) describe the same element.
 * Counts and lookups come straight from f, and every element is reported as required with no
 * annotations. hashCode and toString are built from helper objects that hold this descriptor.
 */
package z7;

import app.purchases.BillingCallbacks;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.CompositeDecoder;

/** A serial descriptor: f names its elements, g describes them, k describes its type parameters. */
public final class e implements d_2 {
    private final String name;
    private final SerialKind kind;
    public final String[] f;
    public final d_2[] g;
    public final d_2[] k;
    private final List annotations;
    private final s6.k_2 hash = new s6.k_2(new androidx.lifecycle.m0_2(16, this));

    public e(String name, SerialKind kind, String[] f, d_2[] g, d_2[] k, List annotations) {
        this.name = name;
        this.kind = kind;
        this.f = f;
        this.g = g;
        this.k = k;
        this.annotations = annotations;
    }

    @Override
    public String getSerialName() {
        return name;
    }

    @Override
    public SerialKind getKind() {
        return kind;
    }

    @Override
    public List getAnnotations() {
        return annotations;
    }

    @Override
    public int getElementsCount() {
        // The count comes from f alone, so getElementDescriptor succeeds only while g has at least
        // as many entries as f.
        return f.length;
    }

    @Override
    public String getElementName(int i) {
        return f[i];
    }

    @Override
    public int getElementIndex(String elementName) {
        // Searches the names linearly with equals; when names repeat, the first index wins.
        int i = Arrays.asList(f).indexOf(elementName);
        // A name not in f yields CompositeDecoder.UNKNOWN_NAME rather than -1; for example, with f
        // = {"id","name"}, "name" gives 1 and "age" gives UNKNOWN_NAME.
        return i < 0 ? CompositeDecoder.UNKNOWN_NAME : i;
    }

    @Override
    public List getElementAnnotations(int i) {
        // Returns an empty list for every index; no per-element annotations are kept.
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int i) {
        return g[i];
    }

    @Override
    public boolean isElementOptional(int i) {
        // Every element is reported as required, so decoders expect each one to be present.
        return false;
    }

    @Override
    public int hashCode() {
        // Reads the hash holder's value and unboxes it as an Integer.
        return (Integer) hash.getValue();
    }

    @Override
    public String toString() {
        Function1 element = new BillingCallbacks(25, this);
        // Joins the indexes 0 until f.length with ", " between name + "(" and ")", with limit -1
        // meaning no truncation, each index turned to text by the BillingCallbacks function; for a
        // name P with two elements this gives P(x, y), where x and y are that function's text for
        // 0 and 1.
        return kotlin.collections.CollectionsKt.joinToString(kotlin.ranges.RangesKt.until(0, f.length), ", ", name + "(", ")", -1, "...", element);
    }
}
