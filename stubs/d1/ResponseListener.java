// Stands in for the app-store billing client's listener of a call's answer.
package d1;

public interface ResponseListener {
    void c(k_2 result, Object data);
}
