/*
 * content is a LinkedHashMap, so tags keep the order in which they were first put. Calling N with
 * a tag that is already present replaces that tag's element in its place.
 */
package d8;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A JSON tree encoder: a holds the tags of the elements being written, N puts a finished element under a tag. */
public class p_2 {
    public final List<String> a = new ArrayList<>();
    public final Map<String, c8.l_2> content = new LinkedHashMap<>();

    public void N(c8.l_2 element, String tag) {
        content.put(tag, element);
    }
}
