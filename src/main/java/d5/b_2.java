/*
 * One abstract method, k, takes a single o3.u_2 argument.
 */
package d5;

/** Hears a customer's info. */
public interface b_2 {
    void k(o3.u_2 customerInfo);
}
