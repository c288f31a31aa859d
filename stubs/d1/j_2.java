// Stands in for the app-store billing client's builder of a result: a is the response code.
package d1;

public final class j_2 {
    public int a;

    public k_2 a() {
        return new k_2(a);
    }
}
