// Stands in for the app-store billing client's query params: the product type asked for.
package d1;

public final class a_2 {
    public final String productType;

    public a_2(String productType) {
        this.productType = productType;
    }
}
