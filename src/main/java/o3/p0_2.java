/*
 * Builds one c8.b_2 from the shared app Json when the class loads.
 */
package o3;

public final class p0_2 {
    public static final c8.b_2 a_5 = new c8.b_2(app.common.JsonKt.getJson());
}
