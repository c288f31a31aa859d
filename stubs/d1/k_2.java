// Stands in for the app-store billing client's result of a call: its response code.
package d1;

public final class k_2 {
    public final int code;

    public k_2(int code) {
        this.code = code;
    }

    public static j_2 a() {
        return new j_2();
    }
}
